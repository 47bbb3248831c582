package fr.lorravex.cobblebadges

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import net.fabricmc.loader.impl.launch.knot.Knot
import net.minecraft.class_310
import net.minecraft.class_3222
import net.minecraft.server.HostConsole
import net.minecraft.server.MinecraftServer

/**
 * Starts the mod once per test JVM the way the start command does, on a world holding the test
 * data pack, and runs console lines against it.
 */
object TestHost {
    /**
     * One buffer for all console output; run() empties it first, so it returns only the output of
     * its own lines.
     */
    private val output = ByteArrayOutputStream()
    /**
     * One temporary world per JVM, created on first use.
     */
    val world: Path by lazy { Files.createTempDirectory("cobblebadges-world") }
    lateinit var server: MinecraftServer
        private set

    /**
     * Synchronized so that tests running in parallel start only one server.
     */
    @Synchronized
    fun start(): MinecraftServer {
        if (!::server.isInitialized) {
            HostConsole.setOut(PrintStream(output, true))
            // The test pack is copied in before the server starts, so it loads with the world.
            val pack = Paths.get(TestHost::class.java.getResource("/testpack")!!.toURI())
            // Files.walk yields each directory before its contents, so the directories exist
            // before any copy into them.
            Files.walk(pack).forEach {
                val target = world.resolve("datapacks/testpack").resolve(pack.relativize(it).toString())
                if (Files.isDirectory(it)) Files.createDirectories(target) else Files.copy(it, target)
            }
            Knot.launch()
            server = Knot.startServer(world)
        }
        return server
    }

    /**
     * The new server takes the old one's place; a reference to the old server kept elsewhere stays
     * stopped.
     */
    fun restart() {
        server.stop()
        server = Knot.startServer(world)
    }

    /** Runs the lines as console input and returns what they printed. */
    fun run(vararg lines: String): String {
        start()
        output.reset()
        lines.forEach { HostConsole(server).execute(it) }
        return output.toString()
    }

    /** The in-process client's player leaves and the named player joins in its place, as that client's player. */
    fun client(name: String, vararg lines: String): String {
        start()
        class_310.method_1551().field_1724?.let { run("leave " + it.method_5477().string) }
        return run("join $name 4", *lines)
    }

    fun player(name: String): class_3222 = HostConsole.player(start(), name)
}
