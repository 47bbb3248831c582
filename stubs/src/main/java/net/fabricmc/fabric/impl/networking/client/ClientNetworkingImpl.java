// Stand-in for Fabric API's ClientNetworkingImpl: the client's payload receivers; decodes S2C frames from the client connection.
package net.fabricmc.fabric.impl.networking.client;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import org.apache.logging.log4j.LogManager;

public final class ClientNetworkingImpl {
    private static final Map<class_2960, ClientPlayNetworking.PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientNetworkingImpl() {}

    private record Context(class_310 client, class_746 player) implements ClientPlayNetworking.Context {}

    /**
     * The handler runs on the calling thread here; Fabric API runs it on the client thread.
     */
    public static synchronized <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, ClientPlayNetworking.PlayPayloadHandler<T> handler) {
        class_2960 id = type.comp_2242();
        if (!PayloadTypeRegistryImpl.PLAY_S2C.has(id)) throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + id + "\" for S2C");
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void receive(class_2960 channel, byte[] data) {
        ClientPlayNetworking.PlayPayloadHandler handler = RECEIVERS.get(channel);
        if (handler == null) {
            LogManager.getLogger("ClientPlayNetworking").warn("No receiver for payload {}", channel);
            return;
        }
        class_310 client = class_310.method_1551();
        handler.receive(PayloadTypeRegistryImpl.PLAY_S2C.decode(channel, data, client.field_1724.method_56673()), new Context(client, client.field_1724));
    }
}
