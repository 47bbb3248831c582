// Stand-in for Minecraft 1.21.1 net.minecraft.class_310 (MinecraftClient): the one in-process client (player, options, open screen, sounds, connection) and its host verbs.
package net.minecraft;

import java.io.PrintStream;
import java.util.Comparator;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.server.HostConsole;

public class class_310 {
    /** Scaled window size. */
    public static final int WIDTH = 427, HEIGHT = 240;
    private static class_310 instance;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 currentScreen;
    private final class_1144 soundManager = new class_1144();
    /** The host renders right at tick boundaries, so the partial tick is always 0. */
    private final class_9779 tickCounter = ignoreFreeze -> 0f;
    private class_634 networkHandler;
    private int mouseX = -1, mouseY = -1;

    /** Made once by the launcher: becomes {@link #method_1551()} and registers the client host verbs. */
    public class_310() {
        instance = this;
        HostConsole.registerAction("key", "<a-z|0-9|escape|enter|backspace|space|f3+h>", (s, a) -> key(arg(a, 0).toLowerCase()));
        HostConsole.registerAction("type", "<text>", (s, a) -> {
            if (screen() != null) for (char c : String.join(" ", a).toCharArray()) if (currentScreen != null) currentScreen.charTyped(c, 0);
        });
        HostConsole.registerAction("click", "<x> <y> [button]", (s, a) -> {
            int x = i(a, 0), y = i(a, 1), b = a.length > 2 ? i(a, 2) : 0;
            if (screen() == null) return;
            frame(x, y).method_25402(x, y, b);
            if (frame(x, y) != null) currentScreen.method_25406(x, y, b);
        });
        HostConsole.registerAction("drag", "<x1> <y1> <x2> <y2>", (s, a) -> {
            int x1 = i(a, 0), y1 = i(a, 1), x2 = i(a, 2), y2 = i(a, 3), n = Math.max(1, Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1)) / 10);
            if (screen() == null) return;
            frame(x1, y1).method_25402(x1, y1, 0);
            double px = x1, py = y1;
            for (int k = 1; k <= n && currentScreen != null; k++) {
                double x = x1 + (x2 - x1) * k / (double) n, y = y1 + (y2 - y1) * k / (double) n;
                currentScreen.method_25403(x, y, 0, x - px, y - py);
                px = x;
                py = y;
            }
            if (frame(x2, y2) != null) currentScreen.method_25406(x2, y2, 0);
        });
        HostConsole.registerAction("scroll", "<x> <y> <amount>", (s, a) -> {
            int x = i(a, 0), y = i(a, 1);
            double amount = Double.parseDouble(arg(a, 2));
            if (screen() != null) frame(x, y).method_25401(x, y, 0, amount);
        });
        HostConsole.registerAction("mouse", "<x> <y>", (s, a) -> {
            mouseX = i(a, 0);
            mouseY = i(a, 1);
        });
        HostConsole.registerAction("screen", "", (s, a) -> printScreen());
    }

    public static class_310 method_1551() { return instance; }

    public class_1144 method_1483() { return soundManager; }

    public class_9779 method_60646() { return tickCounter; }

    public class_634 getNetworkHandler() { return networkHandler; }

    public void method_1507(class_437 screen) {
        // The outgoing screen gets no removed() call and null simply closes, unlike Minecraft,
        // which calls removed() on the old screen and swaps null for the title screen without a
        // world or the death screen when the player is dead.
        currentScreen = screen;
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }

    /** Runs the Fabric-registered CLIENT_RESOURCES reload listeners over the classpath assets/. */
    public void reloadResources() { class_3300.reload(class_3264.field_14188, null); }

    /** Client tick: the player's tick movement, the open screen's tick, then Fabric END_CLIENT_TICK (mods poll their key bindings there). */
    public void tick() {
        if (field_1724 != null) field_1724.method_6007();
        if (currentScreen != null) currentScreen.method_25393();
        // Only END_CLIENT_TICK fires here; Minecraft also fires Fabric's START_CLIENT_TICK at the
        // start of each client tick, so listeners on that event never run in this stub.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Attaches this client to a server player's connection: client player with the same UUID/name, frame handler. */
    public void connect(class_2535 connection, class_3222 serverPlayer) {
        networkHandler = new class_634(connection);
        field_1724 = new class_746(serverPlayer.method_37908(), serverPlayer.method_5667(), serverPlayer.method_5477().getString(), networkHandler);
        networkHandler.addPlayer(field_1724.method_5667());
        connection.setClientHandler(networkHandler::onFrame);
    }

    public void disconnect() {
        method_1507(null);
        if (networkHandler != null) networkHandler.getConnection().setClientHandler(null);
        networkHandler = null;
        field_1724 = null;
    }

    private void key(String name) {
        if (name.equals("f3+h")) {
            field_1690.field_1827 = !field_1690.field_1827;
            HostConsole.out().println("[debug] Advanced tooltips: " + (field_1690.field_1827 ? "shown" : "hidden"));
            return;
        }
        class_3675.class_306 key = class_3675.fromTranslationKey("key.keyboard." + name);
        if (key == null) HostConsole.out().println("unknown key " + name);
        else if (currentScreen != null) {
            currentScreen.method_25404(key.code(), 0, 0);
            char c = name.length() == 1 ? name.charAt(0) : name.equals("space") ? ' ' : 0;
            if (c != 0 && currentScreen != null) currentScreen.charTyped(c, 0);
        } else if (field_1724 == null) HostConsole.out().println("[client] not connected");
        else class_304.onKeyPressed(key);
    }

    private class_437 screen() {
        if (currentScreen == null) HostConsole.out().println("no screen");
        return currentScreen;
    }

    /** Moves the mouse and renders a frame there (as the game does between input events); returns the open screen. */
    private class_437 frame(int x, int y) {
        mouseX = x;
        mouseY = y;
        if (currentScreen != null) currentScreen.method_25394(new class_332(), x, y, 0f);
        return currentScreen;
    }

    private void printScreen() {
        if (screen() == null) return;
        PrintStream out = HostConsole.out();
        out.println("== " + currentScreen.getClass().getSimpleName() + ": " + currentScreen.getTitle().getString() + " ==");
        class_332 context = new class_332();
        currentScreen.method_25394(context, mouseX, mouseY, 0f);
        boolean[] tooltip = {false};
        context.getDrawnTexts().stream().filter(t -> !t.text().isBlank())
            .sorted(Comparator.comparing(class_332.DrawnText::tooltip).thenComparingInt(class_332.DrawnText::y).thenComparingInt(class_332.DrawnText::x))
            .forEach(t -> {
                if (t.tooltip() && !tooltip[0]) out.println("-- tooltip --");
                tooltip[0] |= t.tooltip();
                out.println(t.x() + "," + t.y() + " " + t.text());
            });
        out.println("-- textures --");
        context.getDrawnTextures().forEach(t -> out.println(t.x() + "," + t.y() + " " + t.id()));
    }

    private static String arg(String[] args, int k) {
        if (k >= args.length) throw new IllegalArgumentException("missing argument " + (k + 1));
        return args[k];
    }

    private static int i(String[] args, int k) { return Integer.parseInt(arg(args, k)); }
}
