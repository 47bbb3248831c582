// Stand-in for Fabric API net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking: server-side play payload receivers and sending.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.fabricmc.fabric.impl.networking.server.ServerNetworkingImpl;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return ServerNetworkingImpl.registerGlobalReceiver(type, handler);
    }

    /** Encodes with the registered S2C codec and hands the bytes to the player's connection. */
    public static void send(class_3222 player, class_8710 payload) {
        byte[] data = PayloadTypeRegistryImpl.PLAY_S2C.encode(payload, player.method_56673());
        player.field_13987.field_45013.sendToClient(payload.method_56479().comp_2242(), data);
    }

    public static PacketSender getSender(class_3222 player) { return payload -> send(player, payload); }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * Fabric's Context also has responseSender(); here only server and player.
     */
    public interface Context {
        MinecraftServer server();

        class_3222 player();
    }
}
