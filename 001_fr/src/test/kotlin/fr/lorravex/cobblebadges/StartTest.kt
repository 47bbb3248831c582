/*
 * Checks the mod after TestHost starts it. TestHost starts the server once per JVM, and both run
 * and player start it when needed, so the three tests share one server and may run in any order.
 * The tests cover registration, the interfaces on players and on the player list, and the output
 * of console commands.
 */
package fr.lorravex.cobblebadges

import fr.lorravex.cobblebadges.common.core.registries.CobbleBadgesBuiltInRegistries
import fr.lorravex.cobblebadges.common.server.CobbleBadgesPlayerList
import fr.lorravex.cobblebadges.common.server.CobbleBadgesServerPlayer
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import fr.lorravex.cobblebadges.common.world.entity.player.CobbleBadgesPlayer
import fr.lorravex.cobblebadges.common.world.level.CobbleBadgesGameRules
import net.fabricmc.fabric.impl.command.ArgumentTypeRegistryImpl
import net.minecraft.class_7923
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class StartTest {
    @Test
    fun `the start registers the command, argument types, effects, criteria, attributes and game rules`() {
        val server = TestHost.start()
        // A root child named cobblebadges shows that the mod's command tree reached the server's
        // dispatcher.
        assertTrue(server.commandManager.dispatcher.root.children.any { it.name == "cobblebadges" })
        val argumentTypes = ArgumentTypeRegistryImpl.getRegistered().keys
        // Each short name is passed as the failure message, so a failing run names the argument
        // type that is missing.
        listOf("badge", "tier", "point").forEach { assertTrue(cobbleBadgesResource(it) in argumentTypes, it) }
        // Exactly 14 effects are expected; adding or removing an effect means changing this count.
        assertEquals(14, CobbleBadgesBuiltInRegistries.BADGE_EFFECT.ids.size)
        listOf("npc_defeated", "player_defeated", "points_owned", "pokemon_captured", "pokemon_defeated").forEach {
            assertTrue(class_7923.field_47496.containsId(cobbleBadgesResource(it)), it)
        }
        listOf("catch_rate", "shiny_chance", "pokemon_exp_gain", "pokemon_friendship_gain", "point_gain").forEach {
            // These ids carry a player. prefix, so catch_rate is looked up as player.catch_rate.
            assertTrue(class_7923.field_41190.containsId(cobbleBadgesResource("player.$it")), it)
        }
        assertTrue(server.gameRules.method_8355(CobbleBadgesGameRules.DO_BADGE_EARN_BROADCAST))
        assertFalse(server.gameRules.method_8355(CobbleBadgesGameRules.DO_BADGE_LOSE_BROADCAST))
    }

    @Test
    fun `players and the player list carry the mixed-in interfaces`() {
        TestHost.run("join Mixa")
        val player = TestHost.player("Mixa")
        assertTrue(player is CobbleBadgesPlayer)
        assertTrue(player is CobbleBadgesServerPlayer)
        assertTrue(TestHost.server.method_3760() is CobbleBadgesPlayerList)
    }

    @Test
    fun `the console runs the mod's command and reports syntax errors`() {
        TestHost.run("join Consa 4")
        // Giving 5 of "all" reports 18 kinds, so adding a point kind changes this expected text.
        assertTrue(TestHost.run("cobblebadges point give Consa all 5").contains("[Server] Gave 5 points of each of 18 kinds to Consa"))
        val error = TestHost.run("cobblebadges nosuch")
        // An unknown subcommand must come back as a syntax error marking its position, not as an
        // exception trace.
        assertTrue(error.contains("<--[HERE]"), error)
        assertFalse(error.contains("Exception"), error)
    }
}
