/*
 * Tests how badge tiers, points and criterion listeners follow grant, revoke and point commands,
 * leaving and rejoining. Commands run through TestHost. Tiers are read back from the player's
 * badge data and criterion progress from the player's progress manager. Listener checks use
 * reflection to read per-manager maps that a mixin adds to the vanilla trigger class. Badge
 * listeners sit in one field and point listeners in another. Every manager owns a set of
 * listeners, and the tests expect that set to shrink as tiers are reached and to vanish on leave.
 */
package fr.lorravex.cobblebadges

import fr.lorravex.cobblebadges.common.api.PlayerProgressManager
import fr.lorravex.cobblebadges.common.api.badge.Badges
import fr.lorravex.cobblebadges.common.api.criterion.CobbleBadgesCriteriaTriggers
import fr.lorravex.cobblebadges.common.api.criterion.CobbleBadgesCriterionTrigger.BadgeListener
import fr.lorravex.cobblebadges.common.api.tier.Tiers
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import fr.lorravex.cobblebadges.common.utils.extensions.badgesProgress
import fr.lorravex.cobblebadges.common.utils.extensions.cobbleBadgesData
import java.nio.file.Files
import net.minecraft.class_2960
import net.minecraft.class_4558
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BadgeProgressTest {
    init {
        // The init block comes before the property declarations, so the server and its data are
        // loaded before `water` is looked up.
        TestHost.start()
    }

    private val water = Badges.getById(cobbleBadgesResource("water"))!!
    private val power = class_2960.method_60654("fx:power")
    private fun tier(name: String) = Tiers.getById(cobbleBadgesResource(name))!!
    /**
     * Returns the path of the player's current tier for the badge, such as "great", or null when
     * the badge is not held.
     */
    private fun tierOf(name: String, badge: class_2960 = water.id) =
        TestHost.player(name).cobbleBadgesData.badges[badge]?.id?.method_12832()

    /**
     * Turns on badge broadcasts after each join, so tests can match the "[broadcast]" line.
     */
    private fun join(name: String) = TestHost.run("join $name").also { TestHost.run("gamerule doBadgeEarnBroadcast true") }

    /** A trigger's listeners of one manager, from the map the mixin merges into the trigger. */
    private fun listeners(trigger: Any, manager: Any, field: String = "cobbleBadges\$playersBadges") =
        (class_4558::class.java.getDeclaredField(field).apply { isAccessible = true }.get(trigger) as Map<*, *>)[manager] as Set<*>?

    /** The points_owned trigger's listeners of the water badge, as "tier/key". */
    private fun waterListeners(manager: Any) = listeners(CobbleBadgesCriteriaTriggers.POINTS_OWNED, manager)
        ?.filterIsInstance<BadgeListener<*>>()?.filter { it.badge == water }?.map { "${it.tier.id.method_12832()}/${it.criterionKey}" }?.sorted()

    @Test
    fun `grant reaches the tier with its effects and broadcast, and a second grant fails`() {
        join("BpGrant")
        val out = TestHost.run("cobblebadges badge grant BpGrant fx:power only cobblebadges:normal")
        assertEquals("normal", tierOf("BpGrant", power), out)
        // fx:power's normal tier carries 15 effects, and all of them must be active after the
        // grant.
        assertEquals(15, TestHost.player("BpGrant").cobbleBadgesData.effects.size)
        assertTrue(out.contains("[broadcast] BpGrant has earned the"), out)
        val again = TestHost.run("cobblebadges badge grant BpGrant fx:power only cobblebadges:normal")
        // A tier that is already done cannot be granted again, and the command says so instead of
        // failing silently.
        assertTrue(again.contains("could not be granted to BpGrant: it is already done"), again)
    }

    @Test
    fun `revoke until a tier takes the badge and its progress back`() {
        join("BpRevoke")
        TestHost.run("cobblebadges badge grant BpRevoke cobblebadges:water until cobblebadges:great")
        val out = TestHost.run("cobblebadges badge revoke BpRevoke cobblebadges:water until cobblebadges:great")
        assertTrue(out.contains("Revoked"), out)
        assertNull(tierOf("BpRevoke"), out)
        // Revoking must also clear the great tier's criteria, not just the tier shown on the
        // badge.
        assertFalse(TestHost.player("BpRevoke").badgesProgress.getTierProgress(water, tier("great"))!!.hasProgress())
    }

    @Test
    fun `point give then take leaves the difference`() {
        join("BpPoints")
        // 150 given minus 100 taken leaves 50.
        TestHost.run("cobblebadges point give BpPoints cobblebadges:bug 150", "cobblebadges point take BpPoints cobblebadges:bug 100")
        assertEquals(50, TestHost.player("BpPoints").cobbleBadgesData.points.getInt(cobbleBadgesResource("bug")))
    }

    @Test
    fun `a points_owned tier is reached by a give through the badge listener`() {
        join("BpEarn")
        // No badge command is used here. The 150 points reach the normal tier's points_owned
        // criterion through its listener.
        val out = TestHost.run("cobblebadges point give BpEarn cobblebadges:water 150")
        assertEquals("normal", tierOf("BpEarn"), out)
        assertTrue(out.contains("[broadcast] BpEarn has earned the"), out)
    }

    @Test
    fun `a tier is done only when all its criteria are`() {
        // grantProgress and revokeProgress return true when they change something, and isDone
        // needs every listed criterion.
        val progress = PlayerProgressManager.BadgeProgress.TierProgress().apply { update(listOf("a", "b")) }
        assertTrue(progress.grantProgress("a"))
        assertFalse(progress.isDone)
        assertEquals(listOf("b"), progress.getRemainingCriteria())
        assertTrue(progress.grantProgress("b"))
        assertTrue(progress.isDone)
        assertTrue(progress.revokeProgress("a"))
        assertFalse(progress.isDone)
    }

    @Test
    fun `revoke lowers to the highest tier still done`() {
        join("BpLower")
        // Granting until ultra marks normal, great and ultra done.
        TestHost.run("cobblebadges badge grant BpLower cobblebadges:water until cobblebadges:ultra")
        assertEquals("ultra", tierOf("BpLower"))
        TestHost.run("cobblebadges badge revoke BpLower cobblebadges:water only cobblebadges:normal")
        // Normal is no longer done, but ultra still is, so the badge stays at ultra.
        assertEquals("ultra", tierOf("BpLower"))
        TestHost.run("cobblebadges badge revoke BpLower cobblebadges:water only cobblebadges:ultra")
        // Without ultra, great is the highest tier still done.
        assertEquals("great", tierOf("BpLower"))
    }

    @Test
    fun `listeners are dropped on award, restored on revoke and all dropped on leave`() {
        join("BpListen")
        val manager = TestHost.player("BpListen").badgesProgress
        // No water tier is reached yet, so all four tiers listen for points.
        val all = listOf("great/water_points", "master/water_points", "normal/water_points", "ultra/water_points")
        assertEquals(all, waterListeners(manager))
        TestHost.run("cobblebadges point give BpListen cobblebadges:water 250")
        assertEquals("great", tierOf("BpListen"))
        // 250 points reach great. The listeners of normal and great are dropped, while ultra and
        // master still wait.
        assertEquals(listOf("master/water_points", "ultra/water_points"), waterListeners(manager))
        TestHost.run("cobblebadges badge revoke BpListen cobblebadges:water only cobblebadges:great")
        // Only great's listener comes back. Normal is still done, so its listener stays dropped.
        assertEquals(all - "normal/water_points", waterListeners(manager))
        val points = "cobbleBadges\$playersPoints"
        // Point listeners are kept in their own field on the trigger.
        assertTrue(listeners(CobbleBadgesCriteriaTriggers.POKEMON_DEFEATED, manager, points)!!.isNotEmpty())
        TestHost.run("leave BpListen")
        // Leaving removes the manager's entry from both maps.
        assertNull(waterListeners(manager))
        assertNull(listeners(CobbleBadgesCriteriaTriggers.POKEMON_DEFEATED, manager, points))
    }

    @Test
    fun `points at zero or below are removed`() {
        join("BpZero")
        // 30 minus 50 would be -20, so the entry is removed instead of stored.
        TestHost.run("cobblebadges point give BpZero cobblebadges:ice 30", "cobblebadges point take BpZero cobblebadges:ice 50")
        assertFalse(TestHost.player("BpZero").cobbleBadgesData.points.containsKey(cobbleBadgesResource("ice")))
    }

    @Test
    fun `unknown badge, tier and point ids give the syntax error`() {
        join("BpUnknown")
        mapOf(
            "badge grant BpUnknown nosuch:badge" to "Unknown badge 'nosuch:badge'",
            "badge grant BpUnknown cobblebadges:water only nosuch:tier" to "Unknown tier 'nosuch:tier'",
            "point give BpUnknown nosuch:point 5" to "Unknown point 'nosuch:point'",
        ).forEach { (line, message) ->
            val out = TestHost.run("cobblebadges $line")
            // Each unknown id must give a command syntax error with its caret marker, not an
            // exception.
            assertTrue(out.contains(message) && out.contains("<--[HERE]") && !out.contains("Exception"), out)
        }
    }

    @Test
    fun `Tab after only suggests the badge's own tiers, then the chosen tier's criteria`() {
        join("BpTab")
        val only = "tab cobblebadges badge grant BpTab fx:power only "
        assertTrue("[suggestions] cobblebadges:normal (replacing" in TestHost.run(only), TestHost.run(only))
        assertTrue("[suggestions] gym (replacing" in TestHost.run(only + "cobblebadges:normal "))
        // cobblebadges:great is not one of fx:power's tiers, so nothing is suggested, but no error
        // is shown either.
        val lacking = TestHost.run(only + "cobblebadges:great ")
        assertTrue("[suggestions] none" in lacking && "[error]" !in lacking, lacking)
    }

    @Test
    fun `progress and tier come back after leave and join`() {
        join("BpPersist")
        val uuid = TestHost.player("BpPersist").method_5667()
        TestHost.run("cobblebadges badge grant BpPersist cobblebadges:water only cobblebadges:great", "leave BpPersist")
        // Leaving writes the progress file under playerdata/cobblebadges, named by the player's
        // UUID.
        assertTrue(Files.readString(TestHost.world.resolve("playerdata/cobblebadges/$uuid.json")).contains("cobblebadges:water"))
        join("BpPersist")
        assertEquals("great", tierOf("BpPersist"))
        // The tier and its criterion progress must both be restored.
        assertTrue(TestHost.player("BpPersist").badgesProgress.getTierProgress(water, tier("great"))!!.isDone)
    }
}
