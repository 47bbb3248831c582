// Stand-in for Minecraft 1.21.1 net.minecraft.server.MinecraftServer: a dedicated server over one world folder - lifecycle events, registries, game rules, commands, data reloads, players, ticks.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5455;
import net.minecraft.class_7157;
import net.minecraft.class_8111;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Unlike Minecraft's server, this one has no tick loop or thread of its own: the caller runs
 * start, tick, reloadResources and stop.
 */
public class MinecraftServer {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Path worldDir;
    private final class_3324 playerManager = new class_3324(this);
    private final class_2168 commandSource = new class_2168(t -> HostConsole.out().println("[Server] " + t.getString()), class_2561.method_43470("Server"), 4, this, null);
    private class_5455 registryManager;
    private class_1928 gameRules;
    private class_3218 world;
    private class_2170 commandManager;
    private class_3300 resourceManager;
    private boolean running, ready;
    private int ticks;

    public MinecraftServer(Path worldDir) { this.worldDir = worldDir.toAbsolutePath().normalize(); }

    /** SERVER_STARTING, registries (damage types), game rules, world, commands, SERVER_DATA reload, SERVER_STARTED */
    public void start() {
        LOGGER.info("Starting server in {}", worldDir);
        running = true;
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        // Holds only the damage type registry, where Minecraft's server has many registries.
        registryManager = new class_5455.ImmutableImpl(List.of(class_8111.createRegistry()));
        gameRules = new class_1928();
        loadGameRules();
        world = new class_3218(this);
        commandManager = new class_2170(class_2170.class_5364.field_25419, new class_7157(registryManager), gameRules);
        resourceManager = class_3300.reload(class_3264.field_14190, worldDir);
        ready = true;
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
        LOGGER.info("Done");
    }

    /** SERVER_STOPPING, every player disconnects (saved and removed), game rules saved, SERVER_STOPPED */
    public void stop() {
        if (!running) return;
        LOGGER.info("Stopping server");
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 player : new ArrayList<>(playerManager.method_14571())) player.field_13987.onDisconnected();
        saveGameRules();
        running = ready = false;
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    /** One tick: world entities, then each living player, then each player's changed tracked data goes to its client. */
    public void tick() {
        ticks++;
        world.tickEntities();
        for (class_3222 player : new ArrayList<>(playerManager.method_14571())) {
            if (!player.isDead()) player.method_14226();
            playerManager.sendEntityData(player, player.method_5841().getDirtyEntries());
        }
    }

    /** /reload: SERVER_DATA reload, player manager hook, SYNC_DATA_PACK_CONTENTS (joined=false), END_DATA_PACK_RELOAD */
    public void reloadResources() {
        // Runs synchronously and returns nothing, unlike Minecraft's reloadResources, which takes
        // the selected pack ids and returns a future.
        resourceManager = class_3300.reload(class_3264.field_14190, worldDir);
        playerManager.method_14572();
        for (class_3222 player : playerManager.method_14571()) ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.invoker().onSyncDataPackContents(player, false);
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker().endDataPackReload(this, resourceManager, resourceManager.isReloadSuccessful());
    }

    private Path gameRulesFile() { return worldDir.resolve("gamerules.json"); }

    /**
     * Reads gamerules.json from the world folder, whereas Minecraft stores game rules in
     * level.dat.
     */
    private void loadGameRules() {
        if (!Files.exists(gameRulesFile())) return;
        try {
            JsonObject saved = JsonParser.parseString(Files.readString(gameRulesFile())).getAsJsonObject();
            gameRules.forEach((key, rule) -> {
                if (saved.has(key.getName())) rule.deserialize(saved.get(key.getName()).getAsString());
            });
        } catch (IOException | RuntimeException e) {
            LOGGER.error("Cannot read game rules: {}", e.toString());
        }
    }

    private void saveGameRules() {
        JsonObject json = new JsonObject();
        gameRules.forEach((key, rule) -> json.addProperty(key.getName(), rule.serialize()));
        try {
            Files.createDirectories(worldDir);
            Files.writeString(gameRulesFile(), json.toString());
        } catch (IOException e) {
            LOGGER.error("Cannot save game rules: {}", e.toString());
        }
    }

    /** getPlayerManager */
    public class_3324 method_3760() { return playerManager; }

    /** getSavePath */
    public Path method_27050(class_5218 path) { return worldDir.resolve(path.method_27423()).normalize(); }

    /** isLoading (Mojang: isReady): true once started */
    public boolean method_3820() { return ready; }

    public boolean isRunning() { return running; }

    public int getTicks() { return ticks; }

    public class_1928 getGameRules() { return gameRules; }

    public class_5455 getRegistryManager() { return registryManager; }

    public class_3218 getOverworld() { return world; }

    public class_2170 getCommandManager() { return commandManager; }

    /** The console: permission level 4, feedback printed as "[Server] <text>". */
    public class_2168 getCommandSource() { return commandSource; }

    public class_3300 getResourceManager() { return resourceManager; }
}
