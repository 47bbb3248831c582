// Stand-in for Minecraft 1.21.1 net.minecraft.class_2170 (CommandManager): the dispatcher with vanilla /reload and /gamerule plus Fabric-registered commands; runs command lines with vanilla-style errors (+ class_5364 RegistrationEnvironment).
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import org.apache.logging.log4j.LogManager;

public class class_2170 {
    private static final DynamicCommandExceptionType INVALID_VALUE = new DynamicCommandExceptionType(v -> class_2561.method_43469("parsing.bool.invalid", v));
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170(class_5364 environment, class_7157 registryAccess, class_1928 gameRules) {
        // Only /reload and /gamerule are built in; the game registers all of its commands.
        dispatcher.register(method_9247("reload").requires(s -> s.hasPermissionLevel(2)).executes(c -> {
            c.getSource().method_9226(() -> class_2561.method_43471("commands.reload.success"), true);
            c.getSource().getServer().reloadResources();
            return 0;
        }));
        LiteralArgumentBuilder<class_2168> gamerule = method_9247("gamerule").requires(s -> s.hasPermissionLevel(2));
        gameRules.forEach((key, rule) -> gamerule.then(method_9247(key.getName()).executes(c -> {
            c.getSource().method_9226(() -> class_2561.method_43469("commands.gamerule.query", key.getName(), rule.serialize()), false);
            // Both gamerule branches return 1 for any value; the game returns the rule's command
            // result, 0 for false.
            return 1;
        }).then(method_9244("value", StringArgumentType.word()).executes(c -> {
            String value = StringArgumentType.getString(c, "value");
            if (!rule.deserialize(value)) throw INVALID_VALUE.create(value);
            c.getSource().method_9226(() -> class_2561.method_43469("commands.gamerule.set", key.getName(), rule.serialize()), true);
            return 1;
        }))));
        dispatcher.register(gamerule);
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess, environment);
    }

    public CommandDispatcher<class_2168> getDispatcher() { return dispatcher; }

    /** literal */
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return LiteralArgumentBuilder.literal(literal); }

    /** argument */
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }

    /** Runs one command line (a leading '/' is dropped); syntax errors show the input up to the error and <--[HERE]. */
    public int executeWithPrefix(class_2168 source, String command) {
        command = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendError(class_2561.method_43470(e.getRawMessage().getString()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int i = Math.min(e.getInput().length(), e.getCursor());
                // Context and marker are unstyled; the game shows the text after the cursor red
                // and underlined and the marker red and italic.
                class_5250 context = class_2561.method_43470(i > 10 ? "..." : "").method_27693(e.getInput().substring(Math.max(0, i - 10), i));
                if (i < e.getInput().length()) context.method_27693(e.getInput().substring(i));
                source.sendError(context.method_10852(class_2561.method_43471("command.context.here")));
            }
        } catch (RuntimeException e) {
            LogManager.getLogger().error("Command exception: /{}", command, e);
            source.sendError(class_2561.method_43469("command.failed"));
        }
        return 0;
    }

    /** RegistrationEnvironment */
    public enum class_5364 {
        ALL,
        /** DEDICATED */
        field_25419,
        INTEGRATED
    }
}
