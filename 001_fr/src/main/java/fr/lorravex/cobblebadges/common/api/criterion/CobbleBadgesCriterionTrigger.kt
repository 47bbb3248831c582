/*
 * Defines the hooks a criterion trigger exposes for attaching listeners tied to a
 * PlayerProgressManager, plus the two listener kinds. A BadgeListener forwards to
 * awardBadgeProgress for one badge, tier and criterion key, and a PointListener forwards to
 * awardPoint. Each add has a matching remove, and the plural removes take only the manager, with
 * no listener argument.
 */
package fr.lorravex.cobblebadges.common.api.criterion

import fr.lorravex.cobblebadges.common.api.PlayerProgressManager
import fr.lorravex.cobblebadges.common.api.badge.Badge
import fr.lorravex.cobblebadges.common.api.point.Point
import fr.lorravex.cobblebadges.common.api.tier.Tier

import net.minecraft.class_184

interface CobbleBadgesCriterionTrigger<T : class_184> {
    fun `cobbleBadges$addBadgeListener`(
        playerBadges: PlayerProgressManager,
        listener: BadgeListener<T>,
    )

    fun `cobbleBadges$removeBadgeListener`(
        playerBadges: PlayerProgressManager,
        listener: BadgeListener<T>,
    )

    fun `cobbleBadges$removeBadgeListeners`(playerBadges: PlayerProgressManager)

    fun `cobbleBadges$addPointListener`(
        playerBadges: PlayerProgressManager,
        listener: PointListener<T>,
    )

    fun `cobbleBadges$removePointListener`(
        playerBadges: PlayerProgressManager,
        listener: PointListener<T>,
    )

    fun `cobbleBadges$removePointListeners`(playerBadges: PlayerProgressManager)

    /**
     * As a data class, equality compares trigger, badge, tier and criterionKey, so two listeners
     * built from the same four values are equal.
     */
    data class BadgeListener<T : class_184>(
        val trigger: T,
        val badge: Badge,
        val tier: Tier,
        val criterionKey: String,
    ) {
        fun run(playerBadges: PlayerProgressManager) {
            playerBadges.awardBadgeProgress(badge, tier, criterionKey)
        }
    }

    data class PointListener<T : class_184>(
        val trigger: T,
        val point: Point,
    ) {
        fun run(playerBadges: PlayerProgressManager) {
            playerBadges.awardPoint(point)
        }
    }
}
