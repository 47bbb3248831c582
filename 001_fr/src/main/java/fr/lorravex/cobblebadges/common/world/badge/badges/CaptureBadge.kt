/*
 * Defines a badge with no elemental type that has five tiers instead of the usual default. Tiering
 * up also needs at least ten shiny points. Its tooltip lines build up as the tier rises.
 */
package fr.lorravex.cobblebadges.common.world.badge.badges

import fr.lorravex.cobblebadges.common.utils.lineStart
import fr.lorravex.cobblebadges.common.utils.extensions.getShinyPoints
import fr.lorravex.cobblebadges.common.world.badge.Badge
import net.minecraft.class_1657
import net.minecraft.class_2561

class CaptureBadge : Badge {

    override val maxTier: Int
        get() = 5

    override val color: Int = 0xBEB6CE

    override fun canTierUp(player: class_1657): Boolean {
        // The base check and the shiny-point count must both pass, so 9 points blocks tier-up
        // whatever super allows.
        return super.canTierUp(player) && player.getShinyPoints() >= 10
    }

    override fun getCustomEffectTooltip(tier: Int): List<class_2561> {
        val customEffectsTooltip = mutableListOf<class_2561>()

        if (tier >= 1) {
            // Tiers 4 and 5 both fall to the else branch, so the value caps at 100. Tier 2 gives
            // 50.
            val multiplier = when (tier) {
                1 -> 25
                2 -> 50
                3 -> 75
                else -> 100
            }

            customEffectsTooltip.add(lineStart().method_10852(class_2561.method_43469("badge.cobblebadges.catch_rate_multiplier", multiplier)))
        }

        if (tier >= 4) {
            customEffectsTooltip.add(lineStart().method_10852(class_2561.method_43471("badge.cobblebadges.recalculate_capture")))
        }

        if (tier >= 5) {
            customEffectsTooltip.add(lineStart().method_10852(class_2561.method_43471("badge.cobblebadges.shiny_chance")))
        }

        return customEffectsTooltip
    }

}
