// Stand-in for Fabric API's ServerNetworkingImpl: the server's payload receivers; decodes C2S frames from a player's connection.
package net.fabricmc.fabric.impl.networking.server;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;
import org.apache.logging.log4j.LogManager;

public final class ServerNetworkingImpl {
    private static final Map<class_2960, ServerPlayNetworking.PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerNetworkingImpl() {}

    private record Context(MinecraftServer server, class_3222 player) implements ServerPlayNetworking.Context {}

    public static synchronized <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, ServerPlayNetworking.PlayPayloadHandler<T> handler) {
        class_2960 id = type.comp_2242();
        if (!PayloadTypeRegistryImpl.PLAY_C2S.has(id)) throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + id + "\" for C2S");
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void receive(class_3222 player, class_2960 channel, byte[] data) {
        ServerPlayNetworking.PlayPayloadHandler handler = RECEIVERS.get(channel);
        if (handler == null) {
            LogManager.getLogger("ServerPlayNetworking").warn("No receiver for payload {}", channel);
            return;
        }
        // The handler runs on the calling thread here; Fabric API runs it on the server thread.
        handler.receive(PayloadTypeRegistryImpl.PLAY_C2S.decode(channel, data, player.method_56673()), new Context(player.field_13995, player));
    }
}
