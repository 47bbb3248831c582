// Stand-in for Minecraft 1.21.1 net.minecraft.class_2168 (ServerCommandSource): who runs a command (console or player), their permission level and where feedback goes.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    public static final SimpleCommandExceptionType REQUIRES_PLAYER_EXCEPTION = new SimpleCommandExceptionType(class_2561.method_43471("permissions.requires.player"));
    private final Consumer<class_2561> output;
    private final class_2561 displayName;
    private final int level;
    private final MinecraftServer server;
    private final class_1297 entity;

    public class_2168(Consumer<class_2561> output, class_2561 displayName, int level, MinecraftServer server, class_1297 entity) {
        this.output = output;
        this.displayName = displayName;
        this.level = level;
        this.server = server;
        this.entity = entity;
    }

    public boolean hasPermissionLevel(int level) { return this.level >= level; }

    public MinecraftServer getServer() { return server; }

    public class_5455 getRegistryManager() { return server.getRegistryManager(); }

    public class_3222 getPlayer() { return entity instanceof class_3222 p ? p : null; }

    public class_3222 getPlayerOrThrow() throws CommandSyntaxException {
        if (entity instanceof class_3222 p) return p;
        throw REQUIRES_PLAYER_EXCEPTION.create();
    }

    /** sendFeedback: to this source, and with broadcastToOps as "[name: message]" to the other operators and the console */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        class_2561 text = feedbackSupplier.get();
        output.accept(text);
        if (!broadcastToOps) return;
        class_2561 admin = class_2561.method_43469("chat.type.admin", displayName, text);
        // Every other listed player at level 2 and the console get this message here; the game
        // first checks the sendCommandFeedback and logAdminCommands rules.
        for (class_3222 p : server.method_3760().method_14571()) if (p != entity && p.hasPermissionLevel(2)) p.method_43496(admin);
        if (entity != null) server.getCommandSource().output.accept(admin);
    }

    /**
     * The game colours the error red; here it is passed on unstyled.
     */
    public void sendError(class_2561 message) { output.accept(message); }
}
