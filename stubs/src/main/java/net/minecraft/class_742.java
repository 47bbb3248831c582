// Stand-in for Minecraft 1.21.1 net.minecraft.class_742 (AbstractClientPlayerEntity): a player entity living on the client.
package net.minecraft;

import java.util.UUID;

public abstract class class_742 extends class_1657 {
    protected class_742(class_1937 world, UUID uuid, String name) { super(world, uuid, name); }
}
