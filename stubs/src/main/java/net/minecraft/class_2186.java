// Stand-in for Minecraft 1.21.1 net.minecraft.class_2186 (EntityArgumentType): player selectors - a player name, @a, @s, @p, @r.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.Collection;
import java.util.List;

public class class_2186 implements ArgumentType<class_2186.Selector> {
    public static final SimpleCommandExceptionType PLAYER_NOT_FOUND_EXCEPTION = new SimpleCommandExceptionType(class_2561.method_43471("argument.entity.notfound.player"));
    public static final DynamicCommandExceptionType UNKNOWN_SELECTOR_EXCEPTION = new DynamicCommandExceptionType(s -> class_2561.method_43469("argument.entity.selector.unknown", s));

    /** players */
    public static class_2186 method_9308() { return new class_2186(); }

    @Override public Selector parse(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '@') {
            int start = reader.getCursor();
            reader.skip();
            char c = reader.canRead() ? reader.read() : ' ';
            // Only a, s, p and r are read, with no bracketed options, which the game's selectors
            // also take.
            if ("aspr".indexOf(c) < 0) {
                reader.setCursor(start);
                throw UNKNOWN_SELECTOR_EXCEPTION.createWithContext(reader, "@" + c);
            }
            return new Selector(null, c);
        }
        return new Selector(reader.readUnquotedString(), ' ');
    }

    /** getPlayers: the selected players; an empty selection is an error */
    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        Collection<class_3222> players = context.getArgument(name, Selector.class).getPlayers(context.getSource());
        if (players.isEmpty()) throw PLAYER_NOT_FOUND_EXCEPTION.create();
        return players;
    }

    /** A parsed selector: a player name, or '@' with kind a (all), s (self), p (nearest: self or first), r (one of them). */
    public record Selector(String playerName, char kind) {
        public List<class_3222> getPlayers(class_2168 source) {
            List<class_3222> all = source.getServer().method_3760().method_14571();
            class_3222 self = source.getPlayer();
            if (playerName != null) {
                class_3222 p = source.getServer().method_3760().getPlayer(playerName);
                return p == null ? List.of() : List.of(p);
            }
            return switch (kind) {
                case 'a' -> List.copyOf(all);
                case 's' -> self == null ? List.of() : List.of(self);
                // @p gives the source player or the first listed; the game picks the nearest
                // player.
                case 'p' -> self != null ? List.of(self) : all.isEmpty() ? List.of() : List.of(all.get(0));
                // @r cycles by server tick count instead of picking at random.
                default -> all.isEmpty() ? List.of() : List.of(all.get(source.getServer().getTicks() % all.size()));
            };
        }
    }
}
