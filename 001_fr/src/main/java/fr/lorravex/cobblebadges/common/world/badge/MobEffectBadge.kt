/*
 * Gives badges tier-gated mob effects, applying or removing them on a player and listing them in
 * tooltips.
 */
package fr.lorravex.cobblebadges.common.world.badge

import fr.lorravex.cobblebadges.common.utils.lineStart
import net.minecraft.class_1293
import net.minecraft.class_1657
import net.minecraft.class_2561

interface MobEffectBadge : Badge {
    /**
     * A map where key is the tier and value is the list of mob effects.
     */
    val mobEffects: Map<Int, List<class_1293>>

    /**
     * Entries whose required tier is at or below tier are added when active and removed otherwise;
     * higher entries are untouched unless tier is 0, which strips them. Example: entries 1 and 3
     * with tier 2 add entry 1's effects and leave entry 3's alone.
     */
    fun applyEffects(player: class_1657, tier: Int, isBadgeActive: Boolean = true) {
        mobEffects.forEach { (requiredTier, mobEffects) ->
            if (tier >= requiredTier) {
                mobEffects.forEach {
                    if (isBadgeActive) {
                        player.method_6092(it)
                    } else {
                        player.method_6016(it.method_5579())
                    }
                }
            } else if (tier == 0) {
                mobEffects.forEach { player.method_6016(it.method_5579()) }
            }
        }
    }

    /**
     * Builds one translated line per effect across all unlocked tiers, each prefixed by
     * lineStart(); the list is empty when tier is below every required tier.
     */
    fun getMobEffectsTooltip(tier: Int): List<class_2561> {
        val mobEffectsTooltip = mutableListOf<class_2561>()

        mobEffects.forEach { (requiredTier, mobEffects) ->
            if (tier >= requiredTier) {
                mobEffects.forEach { mobEffect ->
                    val tooltip = lineStart().method_10852(
                        class_2561.method_43469(
                            "badge.cobblebadges.mob_effect",
                            class_2561.method_43471(mobEffect.method_5586())
                        )
                    )
                    mobEffectsTooltip.add(tooltip)
                }
            }
        }

        return mobEffectsTooltip
    }
}
