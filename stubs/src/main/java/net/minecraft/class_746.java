// Stand-in for Minecraft 1.21.1 net.minecraft.class_746 (ClientPlayerEntity): the client's own player, with its network handler.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_742 {
    public final class_634 field_3944;

    public class_746(class_1937 world, UUID uuid, String name, class_634 networkHandler) {
        super(world, uuid, name);
        field_3944 = networkHandler;
    }
}
