// Stand-in for Fabric Loader's Knot launcher: boots the game stand-in, runs the mods' entrypoints, starts the server and its console.
package net.fabricmc.loader.impl.launch.knot;

import java.nio.file.Path;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_2966;
import net.minecraft.class_310;
import net.minecraft.server.HostConsole;
import net.minecraft.server.MinecraftServer;

public final class Knot {
    private static boolean launched;

    private Knot() {}

    /** Once per JVM: bootstrap, "main" entrypoints, the client, "client" entrypoints, the client resource reload. */
    public static synchronized void launch() {
        if (launched) return;
        launched = true;
        class_2966.method_17590();
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        class_310 client = new class_310();
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        client.reloadResources();
    }

    public static MinecraftServer startServer(Path worldDir) {
        MinecraftServer server = new MinecraftServer(worldDir);
        server.start();
        return server;
    }

    /** {@code [--world <dir>]} (default run/world): launch, start the server, read console lines from standard input. */
    public static void main(String[] args) throws Exception {
        Path world = Path.of("run/world");
        for (int i = 0; i < args.length; i++) {
            // Any other argument throws here; Knot passes its arguments on to the game.
            if (args[i].equals("--world") && i + 1 < args.length) world = Path.of(args[++i]);
            else throw new IllegalArgumentException("Usage: Knot [--world <dir>]");
        }
        launch();
        new HostConsole(startServer(world)).run(System.in);
    }
}
