// Stand-in for Fabric API net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents (fired by the MinecraftServer stand-in).
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3222;
import net.minecraft.class_3300;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
    private ServerLifecycleEvents() {}

    public static final Event<ServerStarting> SERVER_STARTING = EventFactory.createArrayBacked(ServerStarting.class, ls -> s -> { for (ServerStarting l : ls) l.onServerStarting(s); });
    public static final Event<ServerStarted> SERVER_STARTED = EventFactory.createArrayBacked(ServerStarted.class, ls -> s -> { for (ServerStarted l : ls) l.onServerStarted(s); });
    public static final Event<ServerStopping> SERVER_STOPPING = EventFactory.createArrayBacked(ServerStopping.class, ls -> s -> { for (ServerStopping l : ls) l.onServerStopping(s); });
    public static final Event<ServerStopped> SERVER_STOPPED = EventFactory.createArrayBacked(ServerStopped.class, ls -> s -> { for (ServerStopped l : ls) l.onServerStopped(s); });
    public static final Event<SyncDataPackContents> SYNC_DATA_PACK_CONTENTS = EventFactory.createArrayBacked(SyncDataPackContents.class,
        ls -> (p, joined) -> { for (SyncDataPackContents l : ls) l.onSyncDataPackContents(p, joined); });
    /**
     * Fabric also has START_DATA_PACK_RELOAD, which this stub lacks.
     */
    public static final Event<EndDataPackReload> END_DATA_PACK_RELOAD = EventFactory.createArrayBacked(EndDataPackReload.class,
        ls -> (s, m, ok) -> { for (EndDataPackReload l : ls) l.endDataPackReload(s, m, ok); });

    @FunctionalInterface public interface ServerStarting { void onServerStarting(MinecraftServer server); }
    @FunctionalInterface public interface ServerStarted { void onServerStarted(MinecraftServer server); }
    @FunctionalInterface public interface ServerStopping { void onServerStopping(MinecraftServer server); }
    @FunctionalInterface public interface ServerStopped { void onServerStopped(MinecraftServer server); }
    @FunctionalInterface public interface SyncDataPackContents { void onSyncDataPackContents(class_3222 player, boolean joined); }
    // Fabric passes a LifecycledResourceManager (class_6860, a ResourceManager); the stand-in passes its class_3300.
    @FunctionalInterface public interface EndDataPackReload { void endDataPackReload(MinecraftServer server, class_3300 resourceManager, boolean success); }
}
