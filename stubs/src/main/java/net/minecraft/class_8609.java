// Stand-in for Minecraft 1.21.1 net.minecraft.class_8609 (ServerCommonNetworkHandler): the server and the connection of a player.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public abstract class class_8609 {
    protected final MinecraftServer server;
    /** connection */
    public final class_2535 field_45013;

    protected class_8609(MinecraftServer server, class_2535 connection) {
        this.server = server;
        this.field_45013 = connection;
    }
}
