// Stand-in for Minecraft 1.21.1 net.minecraft.class_1109 (PositionedSoundInstance): a UI sound with its pitch.
package net.minecraft;

/**
 * Keeps no volume; Minecraft gives these sounds 0.25.
 */
public record class_1109(class_3414 sound, float pitch) implements class_1113 {
    public static class_1109 method_4758(class_3414 sound, float pitch) { return new class_1109(sound, pitch); }

    @Override public class_2960 getId() { return sound.getId(); }
}
