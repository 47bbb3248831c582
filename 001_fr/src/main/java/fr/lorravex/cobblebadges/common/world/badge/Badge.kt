/*
 * Defines what every badge shares: a tier cap, display texts derived from its registry id and
 * color, and default no-op hooks for ticks, attacks and extra tooltips.
 */
package fr.lorravex.cobblebadges.common.world.badge

import com.cobblemon.mod.common.util.asTranslated
import fr.lorravex.cobblebadges.common.CobbleBadges
import fr.lorravex.cobblebadges.common.core.registries.CobbleBadgesRegistries
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesBadge
import fr.lorravex.cobblebadges.common.utils.extensions.getBadgeTier
import fr.lorravex.cobblebadges.common.utils.extensions.getPoints
import net.minecraft.class_1309
import net.minecraft.class_156
import net.minecraft.class_1657
import net.minecraft.class_2561
import net.minecraft.class_2564
import net.minecraft.class_5250

interface Badge {

    val maxTier: Int
        get() = 4

    val descriptionId: String
        get() = class_156.method_646("badge", CobbleBadgesRegistries.BADGE.method_10221(this))

    val name: class_5250 get() = descriptionId.asTranslated()
    val hoverName: class_5250 get() = cobbleBadgesBadge("", name).method_54663(color)

    val displayName: class_5250 get() = class_2564.method_10885(hoverName)

    fun tick(player: class_1657) {}

    fun canTierUp(player: class_1657): Boolean {
        val points = player.getPoints(this)
        val currentTier = player.getBadgeTier(this)
        // Each tier needs one more block of configured points: with 100 points per tier, a badge
        // at tier 1 moves up at 200 points, and never past maxTier.
        return points >= CobbleBadges.config.amountOfPointsForEachTier * (currentTier + 1) && currentTier < maxTier
    }

    fun getCustomEffectTooltip(tier: Int): List<class_2561> = emptyList()

    fun onPlayerAttackLivingEntity(
        player: class_1657,
        livingEntity: class_1309,
        tier: Int,
        isBadgeActive: Boolean
    ) {}

    val color: Int
}
