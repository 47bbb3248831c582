/*
 * Removes chosen mob effects from a player according to badge tier, and builds the matching
 * tooltip lines. Implementers map a minimum tier to the effects that tier unlocks. tick cleanses
 * every unlocked effect only while the badge is active. The tooltip lists the same unlocked
 * effects whatever the active flag is.
 */
package fr.lorravex.cobblebadges.common.world.badge

import fr.lorravex.cobblebadges.common.utils.lineStart

import net.minecraft.class_1291
import net.minecraft.class_1657
import net.minecraft.class_2561
import net.minecraft.class_6880

interface MobEffectImmuneBadge : Badge {
    val mobEffectImmunities: Map<Int, List<class_6880<class_1291>>>

    fun tick(player: class_1657, tier: Int, isBadgeActive: Boolean) {
        // Tiers are cumulative. With entries {1: [A], 3: [B]} and tier 2, only A is removed; at
        // tier 3 both A and B are.
        mobEffectImmunities.forEach { (requiredTier, tierMobEffectImmunities) ->
            if (tier >= requiredTier && isBadgeActive) {
                tierMobEffectImmunities.forEach { mobEffect ->
                    // Cleanse a mob effect
                    if (player.method_6059(mobEffect)) {
                        player.method_6016(mobEffect)
                    }
                }
            }
        }
    }

    fun getMobEffectsImmunityTooltip(badgeTier: Int): List<class_2561> {
        val mobEffectsImmunitiesTooltip = mutableListOf<class_2561>()
        // Lines follow the map's iteration order, and each passes the effect's own translation key
        // to the shared immunity text.
        mobEffectImmunities.forEach { (requiredTier, tierMobEffectImmunities) ->
            if (badgeTier >= requiredTier) {
                tierMobEffectImmunities.forEach { mobEffect ->
                    mobEffectsImmunitiesTooltip.add(
                        lineStart().method_10852(class_2561.method_43469("badge.cobblebadges.mob_effect_immunity",
                            class_2561.method_43471(mobEffect.comp_349().method_5567())
                        ))
                    )
                }
            }
        }
        return mobEffectsImmunitiesTooltip
    }
}
