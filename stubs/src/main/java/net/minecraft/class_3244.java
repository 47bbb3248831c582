// Stand-in for Minecraft 1.21.1 net.minecraft.class_3244 (ServerPlayNetworkHandler): passes client frames to Fabric's server networking; handles the disconnect.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.impl.networking.server.ServerNetworkingImpl;
import net.minecraft.server.MinecraftServer;

public class class_3244 extends class_8609 {
    /** vanilla player-abilities frames: one flags byte (1 allowFlying, 2 flying) */
    public static final class_2960 ABILITIES_CHANNEL = class_2960.ofVanilla("player_abilities");
    /** player */
    public class_3222 field_14140;

    public class_3244(MinecraftServer server, class_2535 connection, class_3222 player) {
        super(server, connection);
        this.field_14140 = player;
        connection.setServerHandler((channel, data) -> {
            if (!channel.equals(ABILITIES_CHANNEL)) ServerNetworkingImpl.receive(field_14140, channel, data);
            else {
                class_1656 wanted = new class_1656();
                wanted.field_7479 = (data[0] & 2) != 0;
                method_12083(new class_2842(wanted));
            }
        });
    }

    public class_3222 getPlayer() { return field_14140; }

    /** onUpdatePlayerAbilities: the client starts or stops flying; allowed only with allowFlying */
    public void method_12083(class_2842 packet) {
        field_14140.method_31549().field_7479 = packet.method_12346() && field_14140.method_31549().field_7478;
    }

    /** The client left: Fabric DISCONNECT, the "left the game" message, then the player manager removes the player. */
    public void onDisconnected() {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, server);
        class_3324 players = server.method_3760();
        players.method_43514(class_2561.method_43469("multiplayer.player.left", field_14140.method_5476()), false);
        players.method_14611(field_14140);
        field_45013.setServerHandler(null);
    }
}
