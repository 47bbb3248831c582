// Stand-in host console (no Minecraft counterpart): reads lines; host verbs stand for gameplay (join, attack, die, ...) and typing (tab), anything else runs as a server command; a server and client tick follow each line.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Collectors;
import net.minecraft.*;
import org.apache.logging.log4j.LogManager;

/**
 * Drives a MinecraftServer from text lines. A verb in the static ACTIONS table runs its
 * HostAction, and any other line runs as a command from the server's console source. Each line
 * that is neither empty nor a comment is followed by a server tick and, when a client exists, a
 * client tick. ACTIONS and the output stream are static, so every console shares them, and
 * registerAction replaces an existing verb. An IllegalArgumentException prints only its message,
 * while other exceptions are also logged.
 */
public class HostConsole {
    public interface HostAction {
        void run(MinecraftServer server, String[] args) throws Exception;
    }

    // typed: the action gets one argument, the rest of the line exactly as typed (trailing spaces kept)
    private record Action(String usage, HostAction action, boolean typed) {
    }

    private static final Map<String, Action> ACTIONS = new TreeMap<>();
    private static PrintStream out = System.out;
    private final MinecraftServer server;

    public HostConsole(MinecraftServer server) { this.server = server; }

    public static void registerAction(String verb, String usage, HostAction action) { ACTIONS.put(verb, new Action(usage, action, false)); }

    public static PrintStream out() { return out; }

    public static void setOut(PrintStream stream) { out = stream; }

    /** Runs lines until the input ends or the server stops; the end of the input stops the server (players are saved). */
    public void run(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        // running is checked before each read, so a line that stops the server ends the loop
        // without reading further input.
        for (String line; server.isRunning() && (line = reader.readLine()) != null; ) execute(line);
        if (server.isRunning()) server.stop();
    }

    /** One line ('#' starts a comment), then a server tick and a client tick. */
    public void execute(String line) {
        String typed = line.stripLeading();
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) return;
        out.println("> " + line);
        String[] words = line.split("\\s+");
        Action action = ACTIONS.get(words[0]);
        try {
            // A typed action gets the text after the verb and one separator: "tab as Al give "
            // gives "as Al give ", and a bare "tab" gives "" through the Math.min guard.
            if (action != null && action.typed) action.action.run(server, new String[]{typed.substring(Math.min(typed.length(), words[0].length() + 1))});
            else if (action != null) action.action.run(server, Arrays.copyOfRange(words, 1, words.length));
            else server.getCommandManager().executeWithPrefix(server.getCommandSource(), line);
        } catch (IllegalArgumentException e) {
            out.println("[error] " + e.getMessage());
        } catch (Exception e) {
            out.println("[error] " + e);
            LogManager.getLogger().error("Host action {} failed", words[0], e);
        }
        if (server.isRunning()) tick(server);
    }

    /** A server tick, then a client tick. */
    public static void tick(MinecraftServer server) {
        server.tick();
        if (class_310.method_1551() != null) class_310.method_1551().tick();
    }

    private static String arg(String[] args, int i, String name) {
        if (i >= args.length) throw new IllegalArgumentException("missing <" + name + ">");
        return args[i];
    }

    public static class_3222 player(MinecraftServer server, String name) {
        class_3222 p = server.method_3760().getPlayer(name);
        if (p == null) throw new IllegalArgumentException("unknown player " + name);
        return p;
    }

    private static String num(double v) { return new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(v); }

    private static String describe(class_1309 e) {
        return e.method_5477().getString() + " health " + num(e.getHealth()) + "/" + num(e.getMaxHealth()) + ", fire " + e.method_20802()
                + ", effects " + (e.getStatusEffects().isEmpty() ? "none" : e.getStatusEffects().stream().map(Object::toString).collect(Collectors.joining("; ")));
    }

    private static void say(String text) { out.println("[host] " + text); }

    static {
        registerAction("help", "", (s, a) -> {
            out.println("Host verbs (anything else runs as a server command, e.g. reload, gamerule keepInventory true):");
            ACTIONS.forEach((verb, act) -> out.println("  " + verb + (act.usage.isEmpty() ? "" : " " + act.usage)));
        });
        registerAction("join", "<name> [<op level 0-4>]", (s, a) -> {
            String name = arg(a, 0, "name");
            // Offline-mode servers derive UUIDs the same way, so a given name always gets the same
            // UUID.
            UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
            if (s.method_3760().method_14602(uuid) != null) throw new IllegalArgumentException(name + " is already online");
            s.method_3760().onPlayerConnect(new class_2535(), new class_3222(s, s.getOverworld(), uuid, name), a.length > 1 ? Integer.parseInt(a[1]) : 0);
        });
        registerAction("leave", "<player>", (s, a) -> player(s, arg(a, 0, "player")).field_13987.onDisconnected());
        registerAction("as", "<player> <command...>", (s, a) -> s.getCommandManager().executeWithPrefix(player(s, arg(a, 0, "player")).getCommandSource(),
                String.join(" ", Arrays.copyOfRange(a, 1, Math.max(1, a.length)))));
        ACTIONS.put("tab", new Action("[as <player>] <partly typed command, trailing space kept>  (Tab: the completion suggestions)", (s, a) -> {
            String text = a[0];
            class_2168 source = s.getCommandSource();
            if (text.startsWith("as ")) {
                String[] w = text.split(" ", 3);
                source = player(s, w[1]).getCommandSource();
                text = w.length > 2 ? w[2] : "";
            }
            CommandDispatcher<class_2168> dispatcher = s.getCommandManager().getDispatcher();
            Suggestions suggestions = dispatcher.getCompletionSuggestions(dispatcher.parse(text, source)).join();
            StringRange range = suggestions.getRange();
            out.println("[suggestions] " + (suggestions.isEmpty() ? "none" : suggestions.getList().stream().map(Suggestion::getText).collect(Collectors.joining(" "))
                    + " (replacing " + range.getStart() + ".." + range.getEnd() + " \"" + text.substring(range.getStart(), range.getEnd()) + "\")"));
        }, true));
        registerAction("attack", "<player> <target player|mob type>", (s, a) -> {
            class_3222 p = player(s, arg(a, 0, "player"));
            String t = arg(a, 1, "target");
            class_1309 target = s.method_3760().getPlayer(t);
            if (target == null) {
                class_1299<?> type = class_7923.field_41177.method_55841(class_2960.method_60654(t)).map(r -> r.comp_349()).orElse(null);
                // Takes the last living entity of that type met in iteration, and spawns one only
                // when none is alive.
                for (class_1297 e : s.getOverworld().iterateEntities()) if (e.getType() == type && e instanceof class_1309 mob && !mob.isDead()) target = mob;
                if (target == null) {
                    if (type == null || !(type.create(s.getOverworld()) instanceof class_1309 mob)) throw new IllegalArgumentException("unknown target " + t);
                    s.getOverworld().spawnEntity(target = mob);
                }
            }
            p.method_7324(target);
            say(p.getNameString() + " attacked " + describe(target));
        });
        registerAction("hurt", "<player> <damage type id> <amount>", (s, a) -> {
            class_3222 p = player(s, arg(a, 0, "player"));
            class_2960 id = class_2960.method_60654(arg(a, 1, "damage type"));
            if (!s.getRegistryManager().method_30530(class_7924.field_42534).containsId(id)) throw new IllegalArgumentException("unknown damage type " + id);
            float amount = Float.parseFloat(arg(a, 2, "amount"));
            boolean hurt = p.method_5643(s.getOverworld().getDamageSource(class_5321.method_29179(class_7924.field_42534, id), null), amount);
            say(p.getNameString() + " hurt by " + id + " (" + num(amount) + "): " + (hurt ? "damaged" : "no damage") + ", health " + num(p.getHealth()) + "/" + num(p.getMaxHealth()));
        });
        registerAction("die", "<player>", (s, a) -> {
            class_3222 p = player(s, arg(a, 0, "player"));
            p.method_5643(s.getOverworld().getDamageSource(class_8111.GENERIC_KILL, null), Float.MAX_VALUE);
            say(p.getNameString() + (p.isDead() ? " died" : " did not die"));
        });
        registerAction("respawn", "<player>", (s, a) -> {
            class_3222 p = player(s, arg(a, 0, "player"));
            if (!p.isDead()) throw new IllegalArgumentException(p.getNameString() + " is not dead");
            s.method_3760().respawnPlayer(p, false);
            say(p.getNameString() + " respawned");
        });
        registerAction("item", "<player> <item id> [count]", (s, a) -> {
            class_3222 p = player(s, arg(a, 0, "player"));
            class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(arg(a, 1, "item id")));
            if (item == class_1802.AIR) throw new IllegalArgumentException("unknown item " + a[1]);
            class_1799 stack = new class_1799(item, a.length > 2 ? Integer.parseInt(a[2]) : 1);
            int count = stack.getCount();
            boolean fit = p.getInventory().insertStack(stack);
            // The trigger fires only when the stack's count dropped, which means at least part of
            // it was inserted.
            if (stack.getCount() < count) class_174.INVENTORY_CHANGED.trigger(p);
            say("gave " + count + " " + item + " to " + p.getNameString() + (fit ? "" : " (" + stack.getCount() + " did not fit)"));
        });
        registerAction("effect", "<player> <effect id> [ticks, -1 = infinite] [amplifier]", (s, a) -> {
            class_3222 p = player(s, arg(a, 0, "player"));
            class_6880<class_1291> effect = class_7923.field_41174.method_55841(class_2960.method_60654(arg(a, 1, "effect id")))
                    .orElseThrow(() -> new IllegalArgumentException("unknown effect " + a[1]));
            class_1293 instance = new class_1293(effect, a.length > 2 ? Integer.parseInt(a[2]) : 600, a.length > 3 ? Integer.parseInt(a[3]) : 0);
            say("effect " + instance + " on " + p.getNameString() + ": " + (p.method_6092(instance) ? "applied" : "not applied"));
        });
        registerAction("glide", "<player>", (s, a) -> {
            class_3222 p = player(s, arg(a, 0, "player"));
            say(p.getNameString() + (p.method_23668() ? " glides" : " cannot glide"));
            p.stopFallFlying();
        });
        registerAction("fly", "<player> on|off  (double jump on the in-process client)", (s, a) -> {
            class_3222 p = player(s, arg(a, 0, "player"));
            boolean on = arg(a, 1, "on|off").equals("on");
            class_746 client = class_310.method_1551() == null ? null : class_310.method_1551().field_1724;
            if (client == null || !client.method_5667().equals(p.method_5667())) throw new IllegalArgumentException(p.getNameString() + " is not the in-process client's player");
            if (client.method_31549().field_7479 != on) {
                client.doubleJumped = true;
                tick(s);
                say("client: " + (client.method_31549().field_7479 == on ? "flight toggled, abilities sent to the server" : "flight refused, nothing sent"));
            }
            say(p.getNameString() + (p.method_31549().field_7479 ? " is flying" : on ? " cannot fly" : " is not flying"));
        });
        registerAction("snow", "<player> [ticks]", (s, a) -> {
            class_3222 p = player(s, arg(a, 0, "player"));
            boolean walks = class_5635.method_32355(p);
            int ticks = a.length > 1 ? Integer.parseInt(a[1]) : 20;
            for (int i = 0; i < ticks; i++) {
                p.inPowderSnow = !walks;
                tick(s);
            }
            say(p.getNameString() + (walks ? " walks on" : " is in") + " powder snow for " + ticks + " ticks: frozen ticks " + p.getFrozenTicks()
                    + ", health " + num(p.getHealth()) + "/" + num(p.getMaxHealth()));
        });
        registerAction("info", "<player>", (s, a) -> {
            class_3222 p = player(s, arg(a, 0, "player"));
            class_5131 attributes = p.method_6127();
            TreeSet<String> lines = new TreeSet<>();
            for (class_6880<class_1320> attr : attributes.getDefaults().field_23713.keySet()) lines.add(attr.getIdAsString() + "=" + num(attributes.getValue(attr)));
            for (class_6880<class_1320> attr : attributes.field_23709.keySet()) lines.add(attr.getIdAsString() + "=" + num(attributes.getValue(attr)));
            out.println("[info] " + describe(p) + ", dead " + p.isDead() + ", op " + p.getPermissionLevel());
            out.println("[info] attributes: " + String.join(", ", lines));
            out.println("[info] abilities: allowFlying " + p.method_31549().field_7478 + ", flying " + p.method_31549().field_7479);
            out.println("[info] fire ticks " + p.method_20802() + ", frozen ticks " + p.getFrozenTicks());
            out.println("[info] inventory: " + p.getInventory());
        });
        registerAction("tick", "[n]  (n ticks in all)", (s, a) -> {
            int n = a.length > 0 ? Integer.parseInt(a[0]) : 1;
            // Runs n-1 ticks, because execute adds one more after the action. With n=3 there are
            // two here and one there.
            for (int i = 1; i < n; i++) tick(s);
            say("ticked " + n);
        });
        registerAction("stop", "", (s, a) -> {
            s.stop();
            say("server stopped");
        });
    }
}
