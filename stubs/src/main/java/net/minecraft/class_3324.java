// Stand-in for Minecraft 1.21.1 net.minecraft.class_3324 (PlayerManager): online players, join/leave/respawn, player data files (<world>/playerdata/<uuid>.json), tracked-data sync, broadcasts.
package net.minecraft;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import io.netty.buffer.Unpooled;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.HostConsole;
import net.minecraft.server.MinecraftServer;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class class_3324 {
    private static final Logger LOGGER = LogManager.getLogger();
    public static final class_2960 ENTITY_DATA_CHANNEL = class_2960.ofVanilla("set_entity_data");
    /** server */
    private final MinecraftServer field_14360;
    /** players */
    private final List<class_3222> field_14351 = new ArrayList<>();
    private final Map<UUID, class_3222> playerMap = new HashMap<>();
    private final Map<UUID, Integer> permissionLevels = new HashMap<>();
    private UUID clientPlayer;

    public class_3324(MinecraftServer server) { this.field_14360 = server; }

    /** getPlayerList */
    public List<class_3222> method_14571() { return field_14351; }

    /** getPlayer */
    public class_3222 method_14602(UUID uuid) { return playerMap.get(uuid); }

    public class_3222 getPlayer(String name) {
        for (class_3222 p : field_14351) if (p.getNameString().equalsIgnoreCase(name)) return p;
        return null;
    }

    public int getOpLevel(UUID uuid) { return permissionLevels.getOrDefault(uuid, 0); }

    /** A player connects: data is loaded, the client attached (first free), data packs synced, then Fabric JOIN. */
    public void onPlayerConnect(class_2535 connection, class_3222 player, int permissionLevel) {
        UUID uuid = player.method_5667();
        permissionLevels.put(uuid, permissionLevel);
        loadPlayerData(player);
        player.field_13987 = new class_3244(field_14360, connection, player);
        method_43514(class_2561.method_43469("multiplayer.player.joined", player.method_5476()), false);
        field_14351.add(player);
        playerMap.put(uuid, player);
        class_310 client = class_310.method_1551();
        if (client != null && clientPlayer == null) {
            clientPlayer = uuid;
            client.connect(connection, player);
            sendEntityData(player, player.method_5841().getAllEntries());
        }
        player.method_7355();
        ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.invoker().onSyncDataPackContents(player, true);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, ServerPlayNetworking.getSender(player), field_14360);
    }

    /** Sends tracked entries on minecraft:set_entity_data: per entry a byte id then the entry, 255 at the end. */
    public void sendEntityData(class_3222 player, List<class_2945.SerializedEntry<?>> entries) {
        if (entries == null || entries.isEmpty()) return;
        class_9129 buf = new class_9129(Unpooled.buffer(), player.method_56673());
        for (class_2945.SerializedEntry<?> e : entries) {
            buf.writeByte(e.id());
            e.write(buf);
        }
        buf.writeByte(255);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        player.field_13987.field_45013.sendToClient(ENTITY_DATA_CHANNEL, bytes);
    }

    /**
     * Player data lives in this stub as pretty-printed JSON named <uuid>.json. Minecraft stores it
     * as compressed NBT in <uuid>.dat, so files from one do not load in the other.
     */
    private Path playerFile(class_3222 player) { return field_14360.method_27050(class_5218.field_24182).resolve(player.method_5667() + ".json"); }

    public void loadPlayerData(class_3222 player) {
        Path file = playerFile(player);
        if (!Files.exists(file)) return;
        try {
            class_2520 nbt = JsonOps.INSTANCE.convertTo(class_2509.field_11560, JsonParser.parseString(Files.readString(file)));
            player.readNbt((class_2487) nbt);
        } catch (IOException | RuntimeException e) {
            LOGGER.error("Failed to load player data for {}", player.getNameString(), e);
        }
    }

    /** savePlayerData: NBT (method_5652) converted to JSON */
    public void method_14577(class_3222 player) {
        Path file = playerFile(player);
        try {
            JsonElement json = class_2509.field_11560.convertTo(JsonOps.INSTANCE, player.writeNbt(new class_2487()));
            Files.createDirectories(file.getParent());
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(json));
        } catch (IOException e) {
            LOGGER.error("Failed to save player data for {}", player.getNameString(), e);
        }
    }

    /** remove: saves, then drops the player (and the client attachment) */
    public void method_14611(class_3222 player) {
        method_14577(player);
        field_14351.remove(player);
        UUID uuid = player.method_5667();
        if (playerMap.get(uuid) == player) {
            playerMap.remove(uuid);
            permissionLevels.remove(uuid);
        }
        if (uuid.equals(clientPlayer)) {
            clientPlayer = null;
            class_310.method_1551().disconnect();
        }
    }

    /** A new player object replaces a dead one (or one returning alive); copyFrom carries data over. */
    public class_3222 respawnPlayer(class_3222 old, boolean alive) {
        int index = field_14351.indexOf(old);
        field_14351.remove(index);
        class_3222 player = new class_3222(field_14360, old.getServerWorld(), old.method_5667(), old.getNameString());
        player.field_13987 = old.field_13987;
        player.field_13987.field_14140 = player;
        player.method_14203(old, alive);
        field_14351.add(index, player);
        playerMap.put(player.method_5667(), player);
        if (player.method_5667().equals(clientPlayer)) sendEntityData(player, player.method_5841().getAllEntries());
        player.method_7355();
        return player;
    }

    /** onDataPacksReloaded (the stand-in keeps no recipes, tags or advancements to resend) */
    public void method_14572() {
        LOGGER.debug("Data packs reloaded for {} players", field_14351.size());
    }

    /** broadcast */
    public void method_43514(class_2561 message, boolean overlay) {
        // A broadcast in this stub only prints a line to the host console and reaches no player.
        // In Minecraft it is delivered to every online player.
        HostConsole.out().println((overlay ? "[broadcast actionbar] " : "[broadcast] ") + message.getString());
    }
}
