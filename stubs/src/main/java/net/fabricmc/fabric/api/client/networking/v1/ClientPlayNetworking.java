// Stand-in for Fabric API net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking: client-side play payload receivers and sending.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.fabricmc.fabric.impl.networking.client.ClientNetworkingImpl;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return ClientNetworkingImpl.registerGlobalReceiver(type, handler);
    }

    /** Encodes with the registered C2S codec and hands the bytes to the client's connection. */
    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        class_634 handler = client.getNetworkHandler();
        if (handler == null || client.field_1724 == null) throw new IllegalStateException("Cannot send packets when not in game!");
        byte[] data = PayloadTypeRegistryImpl.PLAY_C2S.encode(payload, client.field_1724.method_56673());
        handler.getConnection().sendToServer(payload.method_56479().comp_2242(), data);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * Fabric's Context also offers responseSender(); this stub has only client and player.
     */
    public interface Context {
        class_310 client();

        class_746 player();
    }
}
