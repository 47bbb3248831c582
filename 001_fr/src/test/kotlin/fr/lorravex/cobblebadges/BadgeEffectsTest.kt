/*
 * Checks badge effects and badge and point criteria on a live server through TestHost command
 * lines, asserting on substrings of their printed output. Before any test, the companion writes a
 * world data pack `bfx` with one extra badge and two points, then reloads. After all tests it
 * deletes the pack and reloads again, so other test classes never see it. Most tests grant
 * fx:power, whose effects come from the test pack. bfx:extra adds a second source for some of the
 * same effects. The helpers read a player's points and toggle effects directly on the player's
 * badge data.
 */
package fr.lorravex.cobblebadges

import fr.lorravex.cobblebadges.common.api.badge.Badges
import fr.lorravex.cobblebadges.common.utils.extensions.*
import fr.lorravex.cobblebadges.common.world.entity.ai.attributes.CobbleBadgesAttributes
import java.nio.file.Files
import net.minecraft.class_2960
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test

class BadgeEffectsTest {
    companion object {
        /**
         * Lazy, so the world path is resolved on first use in writePack rather than when the
         * companion is loaded.
         */
        private val pack by lazy { TestHost.world.resolve("datapacks/bfx") }

        /**
         * Builds one attribute_modifier effect that adds 1 to the given attribute. The effect and
         * its modifier share the id bfx:<id>.
         */
        private fun mod(id: String, attr: String) = """{ "id": "bfx:$id", "effect": { "type": "cobblebadges:attribute_modifier",
            "properties": { "attribute": "$attr", "modifier": { "id": "bfx:$id", "amount": 1, "operation": "add_value" } } } }"""

        /** A second badge (granted only by command), a point earned by a win over a player or a capture, and one by a PvP or wild win. */
        @JvmStatic @BeforeAll
        fun writePack() {
            // Files under data/bfx/cobblebadges get the namespace bfx: badges/extra.json loads as
            // bfx:extra and points/duel.json as bfx:duel.
            val data = pack.resolve("data/bfx/cobblebadges")
            Files.createDirectories(data.resolve("badges"))
            Files.createDirectories(data.resolve("points"))
            // The only criterion fires on defeating the NPC bfx:none, which no test battles, so
            // the grant command is the only way to get this badge. capture_retry has min and max
            // both 2, so it always adds exactly two retries.
            Files.writeString(data.resolve("badges/extra.json"), """{ "name": "Extra", "category": "fx:effects", "tiers": [ {
                "tier": "cobblebadges:normal", "acquired_by": { "never": { "trigger": "cobblebadges:npc_defeated", "conditions": { "npc_id": "bfx:none" } } },
                "effects": [ { "id": "bfx:retry", "effect": { "type": "cobblebadges:capture_retry", "properties": { "amount": { "min": 2, "max": 2 } } } },
                    { "id": "bfx:fly", "effect": { "type": "cobblebadges:creative_flight" } },
                    ${mod("shiny", "cobblebadges:player.shiny_chance")}, ${mod("friend", "cobblebadges:player.pokemon_friendship_gain")},
                    ${mod("points", "cobblebadges:player.point_gain")}, ${mod("follow", "minecraft:generic.follow_range")} ] } ] }""")
            // Two entries in acquired_by with empty conditions. Either a win over a player or any
            // capture earns a Duel point.
            Files.writeString(data.resolve("points/duel.json"), """{ "name": "Duel", "acquired_by": [
                { "trigger": "cobblebadges:player_defeated", "conditions": {} },
                { "trigger": "cobblebadges:pokemon_captured", "conditions": {} } ] }""")
            // Only defeats in pvp or pvw battles count toward this point.
            Files.writeString(data.resolve("points/versus.json"), """{ "name": "Versus", "acquired_by": [
                { "trigger": "cobblebadges:pokemon_defeated", "conditions": { "battle_types": ["pvp", "pvw"] } } ] }""")
            // Reload so the new badge and points exist before the first test runs.
            TestHost.run("reload")
        }

        @JvmStatic @AfterAll
        fun removePack() {
            // Delete before the reload, so the reload drops bfx:extra and both bfx points.
            pack.toFile().deleteRecursively()
            TestHost.run("reload")
        }
    }

    private fun id(s: String) = class_2960.method_60654(s)
    private fun points(name: String, point: String) = TestHost.player(name).cobbleBadgesData.points.getInt(id(point))
    /**
     * Calls toggleEffect on the player's own badge data. This bypasses the screen and the network.
     */
    private fun toggle(name: String, effect: String, on: Boolean) = TestHost.player(name).let { it.cobbleBadgesData.toggleEffect(it, id(effect), on) }
    /**
     * The failure message names the missing part and shows the whole output.
     */
    private fun assertAll(out: String, vararg parts: String) = parts.forEach { assertTrue(it in out, "'$it' not in:\n$out") }

    @Test
    fun `granting the tier applies each effect, toggling one off removes it and revoking the tier deletes them`() {
        // BfxV joins only as a target for BfxA's attacks.
        TestHost.client("BfxA", "join BfxV", "cobblebadges badge grant BfxA fx:power")
        // Each line exercises one fx:power effect. The fire damage is ignored, the two attacks
        // leave the victim burning and slowed, poison is refused, and BfxA stands on powder snow.
        // The diamonds given before the death are checked after the respawn below.
        assertAll(TestHost.run("hurt BfxA minecraft:in_fire 4", "attack BfxA BfxV", "attack BfxA BfxV", "effect BfxA minecraft:poison 100",
            "snow BfxA", "item BfxA minecraft:diamond 3", "die BfxA", "respawn BfxA"),
            "(4): no damage", "BfxV health 18/20, fire 100, effects minecraft:slowness x2", "on BfxA: not applied", "walks on powder snow")
        // After the respawn, the speed effect and the doubled catch rate are back, the diamonds
        // were kept, and flight and gliding are allowed.
        assertAll(TestHost.run("info BfxA", "fly BfxA on", "glide BfxA"),
            "effects minecraft:speed x3", "player.catch_rate=2,", "inventory: 3 minecraft:diamond", "BfxA is flying", "BfxA glides")
        // Turns off only fx:snow. The player is still not frozen in powder snow, while after the
        // revoke below the frozen ticks reach 20.
        toggle("BfxA", "fx:snow", false)
        assertAll(TestHost.run("snow BfxA"), "is in powder snow for 20 ticks: frozen ticks 0")
        // Revoking the only tier granted must undo every effect at once, including the ones
        // checked through flags below.
        val out = TestHost.run("cobblebadges badge revoke BfxA fx:power only cobblebadges:normal", "info BfxA", "hurt BfxA minecraft:in_fire 4",
            "effect BfxA minecraft:poison 100", "snow BfxA", "glide BfxA")
        assertAll(out, "effects none", "player.catch_rate=1,", "flying false", "(4): damaged", "on BfxA: applied", "frozen ticks 20", "cannot glide")
        val p = TestHost.player("BfxA")
        assertTrue(p.cobbleBadgesData.effects.isEmpty())
        // Each player-side flag set by an effect must be cleared, not just the ones printed by
        // info.
        assertFalse(p.hasKeepInventory || p.hasExpAll || p.canBypassInvulnerabilityFrames || p.igniteOnAttackDuration > 0 || p.mobEffectsOnAttack.isNotEmpty())
    }

    @Test
    fun `the attributes boost catch rate, experience, friendship, shiny chance and points, and a failed capture is retried`() {
        TestHost.run("join BfxB", "cobblebadges badge grant BfxB fx:power")
        // Each roll of 0.9 fails at a 90% catch rate. fx:power allows a fourth attempt, where 0.1
        // succeeds.
        assertAll(TestHost.run("capture BfxB bulbasaur rolls=0.9,0.9,0.9,0.1"), "attempt 1: catch rate 90.0", "attempt 4: catch rate 90.0", "BfxB caught")
        // Five rolls, the fifth a success. The capture must stop at attempt 4, so the extra roll
        // is never used.
        val failed = TestHost.run("capture BfxB bulbasaur rolls=0.9,0.9,0.9,0.9,0.1")
        assertAll(failed, "attempt 4", "broke free")
        assertFalse("attempt 5" in failed, failed)
        // The lead battles; Exp. All gives the other party member half, and every gain is doubled.
        assertAll(TestHost.run("battle BfxB wild rattata", "exp BfxB 10"), "gained 72 exp", "gained 36 exp", "gained 20 exp")
        TestHost.run("cobblebadges badge grant BfxB bfx:extra")
        // With bfx:extra's modifiers on top, a friendship gain of 10 takes 70 to 90, and a wild
        // win gives 2 Normal points.
        assertAll(TestHost.run("friendship BfxB 10", "spawn BfxB pikachu", "battle BfxB wild rattata"), "70 -> 90", "shiny rate 1 in 4096", "+2 Normal points")
    }

    @Test
    fun `a battle victory and a capture fire the badge and point criteria`() {
        TestHost.run("join BfxD", "join BfxE")
        // Beating Misty completes fx:power's criterion and also earns one Normal point.
        assertAll(TestHost.run("battle BfxD npc cobblemon:misty"), "BfxD has earned the Power Badge")
        assertEquals(1, points("BfxD", "cobblebadges:normal"))
        // One PvP win counts for three points at once: Duel through player_defeated, Versus
        // through the pvp battle type, and Grass.
        TestHost.run("battle BfxD player BfxE")
        assertEquals(1, points("BfxD", "bfx:duel"))
        // A criterion listing several battle types matches a battle of any of them.
        assertEquals(1, points("BfxD", "bfx:versus"))
        assertEquals(1, points("BfxD", "cobblebadges:grass"))
        // A capture is Duel's second trigger, so the count reaches 2.
        TestHost.run("capture BfxD pikachu rolls=0.1")
        assertEquals(2, points("BfxD", "bfx:duel"))
    }

    @Test
    fun `the client starts flying only while a creative flight effect is on`() {
        // Without any flight effect the client refuses before sending anything, and the server
        // agrees.
        assertAll(TestHost.client("BfxFly", "fly BfxFly on"), "client: flight refused, nothing sent", "BfxFly cannot fly")
        assertAll(TestHost.run("cobblebadges badge grant BfxFly fx:power", "fly BfxFly on"), "client: flight toggled", "BfxFly is flying")
    }

    @Test
    fun `retries of several sources add up and a boolean effect holds while any source is on`() {
        TestHost.client("BfxC", "cobblebadges badge grant BfxC fx:power", "cobblebadges badge grant BfxC bfx:extra")
        // fx:power and bfx:extra's two retries add up: 1 + 3 + 2 gives the sixth attempt, where
        // roll 0.1 succeeds.
        assertAll(TestHost.run("capture BfxC bulbasaur rolls=0.9,0.9,0.9,0.9,0.9,0.1", "fly BfxC on"), "attempt 6", "BfxC caught", "BfxC is flying")
        toggle("BfxC", "fx:fly", false)
        // With fx:fly off, bfx:fly still grants flight, so the player keeps flying.
        assertTrue(TestHost.player("BfxC").method_31549().field_7479)
        toggle("BfxC", "bfx:fly", false)
        assertFalse(TestHost.player("BfxC").method_31549().field_7479)
    }

    @Test
    fun `an adjusted modifier replaces the last value and a modifier on an absent attribute counts as applied`() {
        TestHost.run("join BfxF", "cobblebadges badge grant BfxF fx:power")
        val p = TestHost.player("BfxF")
        // Two adjustments in a row. With a base of 1, the expected 1.25 means the second value
        // replaced the first (1.5 and 1.75 would mean stacking).
        p.cobbleBadgesData.adjustEffect(p, id("fx:catch"), 0.5)
        p.cobbleBadgesData.adjustEffect(p, id("fx:catch"), 0.25)
        assertEquals(1.25, p.method_45325(CobbleBadgesAttributes.CATCH_RATE_HOLDER))
        // bfx:follow modifies a vanilla attribute. It must still report itself as correctly
        // applied on this player.
        val follow = Badges.getById(id("bfx:extra"))!!.badgeTiers[0].effects.first { it.id == id("bfx:follow") }
        assertTrue(follow.isCorrectlyApplied(p, null))
    }
}
