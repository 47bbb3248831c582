// Stand-in for Minecraft 1.21.1 net.minecraft.class_746 (ClientPlayerEntity): the client's own player, with its network handler; its tick movement toggles flight on a double jump.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_742 {
    public final class_634 field_3944;
    /** the jump key was pressed twice in a row since the last tick movement */
    public boolean doubleJumped;

    public class_746(class_1937 world, UUID uuid, String name, class_634 networkHandler) {
        super(world, uuid, name);
        field_3944 = networkHandler;
    }

    /** tickMovement: a double jump toggles flying only when the abilities allow flying, then tells the server */
    public void method_6007() {
        // Unlike the game's tick movement, this only toggles flight and moves nothing.
        if (doubleJumped && method_31549().field_7478) {
            method_31549().field_7479 = !method_31549().field_7479;
            method_7355();
        }
        doubleJumped = false;
    }

    /** sendAbilitiesUpdate: the flying flag on minecraft:player_abilities */
    @Override public void method_7355() {
        field_3944.getConnection().sendToServer(class_3244.ABILITIES_CHANNEL, new byte[]{(byte) (method_31549().field_7479 ? 2 : 0)});
    }
}
