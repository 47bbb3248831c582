/*
 * Client-side copy of badge progress, filled from server packets and read for display. update()
 * merges packet entries and then gives every known badge an entry, so after the first update a
 * registered badge always has one. getCompletedPercentage builds on getTierProgress and
 * getCriterionProgress, blending criterion completion with the points the player owns.
 */
package fr.lorravex.cobblebadges.common.client.multiplayer

import fr.lorravex.cobblebadges.common.CobbleBadges
import fr.lorravex.cobblebadges.common.api.PlayerProgressManager.BadgeProgress
import fr.lorravex.cobblebadges.common.api.badge.Badge
import fr.lorravex.cobblebadges.common.api.badge.Badges
import fr.lorravex.cobblebadges.common.api.criterion.criteria.PointsOwnedCriterion
import fr.lorravex.cobblebadges.common.api.tier.Tier
import fr.lorravex.cobblebadges.common.network.packet.s2c.UpdateBadgeProgressPacket
import fr.lorravex.cobblebadges.common.utils.extensions.cobbleBadgesData

import net.minecraft.class_1657
import net.minecraft.class_2960

object ClientBadgesProgressManager {

    val progress: MutableMap<class_2960, BadgeProgress> = HashMap()

    /**
     * Updates this manager with data from [UpdateBadgeProgressPacket] sent by server
     */
    fun update(packet: UpdateBadgeProgressPacket) {
        // A first packet replaces the whole map; later packets only overwrite the badges they
        // name.
        if (packet.isFirstPacket) progress.clear()
        packet.changedProgress.forEach { (badgeId, badgeProgress) ->
            val badge = Badges.getById(badgeId)
            if (badge == null) {
                CobbleBadges.LOGGER.warn("Server informed client about progress for unknown badge $badgeId")
                return@forEach
            }
            // Each received progress is updated against its badge's tiers before storing; ids with
            // no matching badge are logged and dropped.
            badgeProgress.update(badge.badgeTiers)
            progress[badgeId] = badgeProgress
        }
        Badges.all.forEach { badge ->
            val badgeId = badge.id
            if (!progress.containsKey(badgeId)) {
                val badgeProgress = BadgeProgress(mutableMapOf())
                badgeProgress.update(badge.badgeTiers)
                progress[badgeId] = badgeProgress
            }
        }
    }

    fun getTierProgress(badge: Badge, tier: Tier): BadgeProgress.TierProgress? {
        val badgeProgress = progress[badge.id] ?: return null
        return badgeProgress.tiersProgress[tier]
    }

    fun getCriterionProgress(badge: Badge, tier: Tier, key: String): Boolean {
        val tierProgress = getTierProgress(badge, tier) ?: return false
        val criterion = tierProgress.getCriterion(key) ?: return false
        return criterion.method_784()
    }

    fun getCompletedPercentage(player: class_1657, badge: Badge, tier: Tier): Float {
        val tierProgress = getTierProgress(badge, tier) ?: return 0f
        val totalCriteriaAmount = tierProgress.criteria.size
        val totalProgress = tierProgress.getCompletedPercentage()
        // For example, 0.5 over 4 criteria gives 2 done.
        val totalCriteriaDone = (totalProgress * totalCriteriaAmount).toInt()

        val pointCriteria = badge.getBadgeTier(tier)
            ?.acquiredBy
            ?.filter { it.value.comp_1924() is PointsOwnedCriterion }
            ?: emptyMap()
        if (pointCriteria.isEmpty()) return totalProgress

        val pointCriteriaList = pointCriteria.mapNotNull { it.value.comp_1924() as? PointsOwnedCriterion }
        val pointsNeeded = pointCriteriaList
            .flatMap { it.pointsRequired.entries }
            .groupingBy { it.key }
            .fold(0) { acc, entry -> acc + entry.value } // sum up required points

        // Each point id gives its owned/required ratio capped at 1, and the ratios are averaged:
        // owning 3 of 10 and 10 of 5 gives (0.3 + 1) / 2 = 0.65.
        val pointsProgress = pointsNeeded.map { (pointId, amountRequired) ->
            val ownedPoints = player.cobbleBadgesData.points.getInt(pointId)
            (ownedPoints.toDouble() / amountRequired).coerceIn(0.0..1.0)
        }.sum().let { it.toFloat() / pointsNeeded.size }

        val otherCriteriaAmount = totalCriteriaAmount - pointCriteria.size
        // When every criterion is a point criterion, the points average alone is the result.
        if (otherCriteriaAmount == 0) return pointsProgress

        // Completed point criteria are subtracted so only non-point criteria count toward
        // otherProgress.
        val pointCriteriaDone = pointCriteria.count { getCriterionProgress(badge, tier, it.key) }
        val otherProgress = (totalCriteriaDone - pointCriteriaDone).toFloat() / otherCriteriaAmount
        // Each non-point criterion and each distinct point id weigh once: 2 other criteria and 1
        // point id give weights 2/3 and 1/3, so otherProgress 0.5 and points 0.65 yield about
        // 0.55.
        val totalAmount = otherCriteriaAmount + pointsNeeded.size
        val otherProgressWeight = otherCriteriaAmount.toFloat() / totalAmount
        val pointsProgressWeight = pointsNeeded.size.toFloat() / totalAmount

        return (otherProgress * otherProgressWeight + pointsProgress * pointsProgressWeight).coerceIn(0.0f..1.0f)
    }

}
