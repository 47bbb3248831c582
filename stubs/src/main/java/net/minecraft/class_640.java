// Stand-in for Minecraft 1.21.1 net.minecraft.class_640 (PlayerListEntry): a listed player with the default skin for its UUID (offline mode).
package net.minecraft;

import java.util.UUID;

public class class_640 {
    private final class_8685 skin;

    /**
     * Only Steve or Alex, chosen by hash parity, unlike the game, which picks among more default
     * skins.
     */
    public class_640(UUID uuid) {
        skin = new class_8685(class_2960.method_60655("minecraft", "textures/entity/player/" + ((uuid.hashCode() & 1) == 0 ? "wide/steve.png" : "slim/alex.png")));
    }

    public class_8685 method_52810() { return skin; }
}
