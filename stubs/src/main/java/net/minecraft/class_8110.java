// Stand-in for Minecraft 1.21.1 net.minecraft.class_8110 (DamageType): message id (death.attack.<msgId>) and exhaustion of a damage type.
package net.minecraft;

/**
 * Only the message id and exhaustion. The game's damage type also holds scaling, effects and a
 * death message type.
 */
public record class_8110(String msgId, float exhaustion) {
    /** ENTRY_PACKET_CODEC */
    public static final class_9139<class_9129, class_6880<class_8110>> field_51932 = class_9135.registryEntry(class_7924.field_42534);
}
