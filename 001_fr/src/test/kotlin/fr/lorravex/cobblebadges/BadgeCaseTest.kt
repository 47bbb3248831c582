/*
 * Drives the badge case screen end to end through TestHost, which takes input lines (key, click,
 * mouse, drag, scroll, type, tick) and server commands and prints the screen or a player's state
 * as text. Most tests build a player with `open`, act with `screen` and assert on substrings of
 * the printed output and of the server's `info` report. `screen` also checks every mod texture it
 * prints. `at` turns a label's printed position into click coordinates. The last four tests call
 * the effect, category-list and client progress classes directly instead of going through input
 * lines.
 */
package fr.lorravex.cobblebadges

import fr.lorravex.cobblebadges.common.api.PlayerCobbleBadgesData
import fr.lorravex.cobblebadges.common.api.PlayerProgressManager.BadgeProgress
import fr.lorravex.cobblebadges.common.api.badge.Badge
import fr.lorravex.cobblebadges.common.api.badge.Badges
import fr.lorravex.cobblebadges.common.api.effect.AdjustableBadgeEffectInstance
import fr.lorravex.cobblebadges.common.client.gui.screen.BadgeCaseScreen
import fr.lorravex.cobblebadges.common.client.gui.widget.BadgeWidget
import fr.lorravex.cobblebadges.common.client.gui.widget.CategoryListWidget
import fr.lorravex.cobblebadges.common.client.multiplayer.ClientBadgesProgressManager
import fr.lorravex.cobblebadges.common.client.utils.PERCENT_FORMAT
import fr.lorravex.cobblebadges.common.network.packet.s2c.UpdateBadgeProgressPacket
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import net.minecraft.class_2960
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BadgeCaseTest {
    /**
     * Input that clicks the middle badge slot. Every test that reads or clicks the opened badge
     * follows it with "tick 40" first.
     */
    private val badgeSlot = "click 160 90"
    /**
     * Toggle textures. Tests match them as "x,y texture" lines of the printed screen to see
     * whether a given button is drawn on or off.
     */
    private val off = "cobblebadges:textures/gui/badge_case/button_off.png"
    private val on = "cobblebadges:textures/gui/badge_case/button_on.png"

    /** Attaches the client to a new player holding fx:power and the normal water badge, presses Y and prints the screen. */
    private fun open(name: String): String {
        // Attaches the client as a new player. The 150 water points are enough to reach the water
        // badge's normal tier through its points criterion.
        TestHost.client(name, "cobblebadges badge grant $name fx:power", "cobblebadges point give $name cobblebadges:water 150")
        return screen("key y")
    }

    /** Runs the lines, then prints the screen; every texture of the mod it draws, but the test pack's, must exist. */
    private fun screen(vararg lines: String) = TestHost.run(*lines, "screen").also { out ->
        out.lines().filter { "cobblebadges:textures/" in it && "/fx/" !in it }.forEach {
            // A drawn texture that failed to resolve is printed with this prefix, so any such line
            // fails the test.
            assertFalse(it.startsWith("[missing texture]"), it)
            // Drops everything up to the last colon. "345,52
            // cobblebadges:textures/gui/badge_case/small_buttons.png" is looked up as
            // "/assets/cobblebadges/textures/gui/badge_case/small_buttons.png" on the test
            // classpath. Textures under "/fx/" come from the test pack and are skipped by the
            // filter above.
            assertNotNull(javaClass.getResource("/assets/cobblebadges/" + it.substringAfterLast(':')), it)
        }
    }

    /**
     * Takes the first printed line ending in " text" and turns its "x,y" prefix into "x y". "40,30
     * Types" gives "40 30", ready for "click ". first throws if no line matches, which fails the
     * test.
     */
    private fun at(out: String, text: String) = out.lines().first { it.endsWith(" $text") }.substringBefore(' ').replace(',', ' ')

    @Test
    fun `Y opens the case with categories, completion, tooltips, search and the detail view`() {
        open("BcOpen")
        var out = screen("cobblebadges badge grant BcOpen fx:secret", "cobblebadges badge grant BcOpen fx:rare")
        // Two tiers reached (fx:power, normal water) of 73: 18 default badges of 4 tiers and fx:power's one;
        // the secret badge fx:secret and fx:rare's secret tier count in neither.
        val percent = PERCENT_FORMAT.format(2 * 100f / (18 * 4 + 1))
        // The header, the default category, the test pack's untranslated category key and the
        // overall completion percentage must all be on the first screen.
        listOf("== BadgeCaseScreen: Badge Case ==", "Types", "badge_category.fx.effects", "$percent%").forEach { assertTrue(it in out, out) }
        // Selects the Types category, then hovers the middle slot so its tooltip is printed.
        out = screen("click " + at(out, "Types"), "mouse 160 90")
        // The hovered bug badge has no points yet, so it shows its locked texture and 0 of 100
        // points.
        assertTrue("Bug Badge" in out && "Bug Points [0/100]" in out && "bug/locked.png" in out, out)
        // Clicks the search box and types upper-case "WAT". The water badge must still match and
        // every bug texture must be gone.
        out = screen("click 300 52", "type WAT", "mouse 160 90")
        assertTrue("Normal Water Badge" in out && "water/cobblebadges_normal.png" in out && "bug/" !in out, out)
        // Opens the test pack's category and then the badge in the middle slot. The mouse then
        // moves to the corner so no tooltip covers the detail view.
        out = screen("click " + at(out, "badge_category.fx.effects"), badgeSlot, "tick 40", "mouse 0 0")
        // The detail view lists fx:power's effects with their current values (the catch-rate
        // modifier doubles the rate, shown as +100%). It also draws its small buttons at 345,52.
        listOf("Speed 3", "+100% Catch Rate", "Keep inventory", "345,52 cobblebadges:textures/gui/badge_case/small_buttons.png").forEach { assertTrue(it in out, out) }
    }

    @Test
    fun `the open badge has as many neighbours drawn above as below wherever the case sits`() {
        // Setting currentY to targetY leaves no scroll motion pending, so the counts are read with
        // the list at rest.
        val widget = BadgeWidget(0, 200, BadgeCaseScreen(), PlayerCobbleBadgesData()).apply { currentY = targetY.toDouble() }
        assertEquals(1 to 1, widget.getPreviousAmount() to widget.getNextAmount())
    }

    @Test
    fun `a hidden row's old place does not take the hover from the row now there`() {
        // Scrolls, prints once mid-way, scrolls again, then hovers at 160 65. The tooltip must
        // name the badge now drawn there, not the bug badge that an earlier row placed at that
        // point.
        val out = screen("click " + at(open("BcHover"), "Types"), "scroll 160 100 -2", "screen", "scroll 160 100 -1", "mouse 160 65")
        assertTrue("Fairy Badge" in out && "Bug Badge" !in out, out)
    }

    @Test
    fun `an effect's toggle turns it off on the server and the reopened case shows it off`() {
        open("BcToggle")
        // After the detail view opens, the click at 203,70 hits the first effect's toggle. The
        // server must then report no mob effects on the player.
        TestHost.run(badgeSlot, "tick 40", "click 203 70")
        assertTrue("effects none" in TestHost.run("info BcToggle"))
        // Pressing Y twice closes and reopens the case. The toggle at 203,70 must come back off
        // while the one below it at 203,88 stays on.
        val out = screen("key y", "key y", badgeSlot, "tick 40")
        assertTrue("203,70 $off" in out && "203,88 $on" in out, out)
    }

    @Test
    fun `dragging a slider sets the effect's value on the server`() {
        open("BcAdjust")
        // Drags the catch-rate slider left from 357 to 288. The shown bonus falls from +100% to
        // +50%, and the server's attribute becomes 1.5.
        val out = screen(badgeSlot, "tick 40", "drag 357 98 288 98")
        assertTrue("+50% Catch Rate" in out, out)
        assertTrue("cobblebadges:player.catch_rate=1.5," in TestHost.run("info BcAdjust"))
    }

    @Test
    fun `the toggle-all buttons turn all the badge's effects off and on`() {
        open("BcAll")
        // 357,55 is the all-off button. No toggle may be drawn on afterwards, the speed effect is
        // gone and the catch rate is back to its base of 1.
        var out = screen(badgeSlot, "tick 40", "click 357 55")
        assertFalse(on in out, out)
        var info = TestHost.run("info BcAll")
        assertTrue("effects none" in info && "catch_rate=1," in info, info)
        // 348,55 is the all-on button. Every effect comes back: speed at level 3 and catch rate at
        // 2.
        out = screen("click 348 55")
        assertFalse(off in out, out)
        info = TestHost.run("info BcAll")
        assertTrue("minecraft:speed x3" in info && "catch_rate=2," in info, info)
    }

    @Test
    fun `slider values snap to the effect's range and step`() {
        // An anonymous instance that gives only a range and the integer flag, so getActualValue
        // and getValuePercentage run with the interface's own logic.
        fun adjustable(min: Double, max: Double, integer: Boolean = false) = object : AdjustableBadgeEffectInstance {
            override val isInteger = integer
            override fun minValue() = min
            override fun maxValue() = max
        }
        // 0.51 of the way across 0 to 0.3 is 0.153 raw. The expected 0.155 shows the result is
        // snapped and not returned unchanged.
        assertEquals(0.155, adjustable(0.0, 0.3).getActualValue(0.51), 1e-9)
        // The full slider must give the maximum exactly, even when the maximum is 0.333.
        assertEquals(0.333, adjustable(0.0, 0.333).getActualValue(1.0))
        // Half of 0 to 3 is 1.5. An integer effect must round this to 2.
        assertEquals(2.0, adjustable(0.0, 3.0, true).getActualValue(0.5))
        // On an integer effect 1.4 counts as 1, so the slider position is 1 of 3.
        assertEquals(1.0 / 3, adjustable(0.0, 3.0, true).getValuePercentage(1.4), 1e-9)
        // A value above the maximum is clamped, giving a full slider.
        assertEquals(1.0, adjustable(0.0, 3.0, true).getValuePercentage(9.0))
    }

    @Test
    fun `the category search matches translated names, ignoring case`() {
        TestHost.start()
        // Upper-case "YPES" still keeps the types category, so the filter compares the translated
        // names without regard to case.
        val categories = CategoryListWidget(0, 0).apply { setEntries(Badges.categories.keys); filterEntries("YPES") }
        assertEquals(listOf(cobbleBadgesResource("types")), categories.method_25396().map { it.id })
        // Every category id has the namespace "cobblebadges", yet nothing matches, so the filter
        // does not look at ids.
        categories.filterEntries("cobblebadges")
        assertTrue(categories.method_25396().isEmpty())
    }

    @Test
    fun `the first progress packet replaces the progress, later ones merge`() {
        TestHost.start()
        val power = Badges.getById(class_2960.method_60655("fx", "power"))!!
        val water = Badges.getById(cobbleBadgesResource("water"))!!
        // Builds one badge's progress with every criterion of every tier marked done. update fills
        // the tiers first, so the inner loops have criteria to mark.
        fun done(badge: Badge) = mapOf(badge.id to BadgeProgress(mutableMapOf()).apply {
            update(badge.badgeTiers)
            tiersProgress.values.forEach { tier -> tier.criteria.values.forEach { it.method_789() } }
        })
        fun gym() = ClientBadgesProgressManager.getCriterionProgress(power, power.badgeTiers[0].tier, "gym")
        // The first packet has its flag set, so it replaces the client's progress. The second,
        // with the flag clear, merges water in alongside power.
        ClientBadgesProgressManager.update(UpdateBadgeProgressPacket(true, done(power)))
        ClientBadgesProgressManager.update(UpdateBadgeProgressPacket(false, done(water)))
        assertTrue(gym() && ClientBadgesProgressManager.progress[water.id]!!.isDone(water.badgeTiers[3].tier))
        // Another replacing packet holding only water drops power's gym criterion.
        ClientBadgesProgressManager.update(UpdateBadgeProgressPacket(true, done(water)))
        assertFalse(gym())
        // The bug badge was in neither packet, yet it still has an entry after the replace.
        assertNotNull(ClientBadgesProgressManager.progress[cobbleBadgesResource("bug")])
    }
}
