/*
 * Defines the ice-typed badge. Besides its type and colour, it applies one effect to living
 * targets when the player attacks them, and it builds tier-gated tooltip lines, the last of which
 * describes that same effect.
 */
package fr.lorravex.cobblebadges.common.world.badge.badges

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import com.cobblemon.mod.common.util.asTranslated
import fr.lorravex.cobblebadges.common.utils.lineStart
import fr.lorravex.cobblebadges.common.world.badge.ElementalTypeBadge
import net.minecraft.class_1293
import net.minecraft.class_1294
import net.minecraft.class_1309
import net.minecraft.class_1657
import net.minecraft.class_2561

class IceBadge : ElementalTypeBadge {
    override val elementalType: ElementalType
        get() = ElementalTypes.ICE

    override val color: Int
        get() = 0x6BC3EF

    /**
     * Does nothing unless tier is at least 3 and isBadgeActive is true, so lower tiers get only
     * tooltip lines from this class.
     */
    override fun onPlayerAttackLivingEntity(
        player: class_1657,
        livingEntity: class_1309,
        tier: Int,
        isBadgeActive: Boolean
    ) {
        if (tier >= 3 && isBadgeActive) {
            // A new instance is built for every hit. The tooltip below hard-codes "10s" for the
            // same class_1294.field_5909, so changing 200 here also needs a matching text change.
            val freezeEffect = class_1293(
                class_1294.field_5909,
                200,
                0,
                false,
                true,
                true
            )

            // The effect is added only when method_6049 returns true for this target and instance;
            // otherwise the attack leaves the target untouched by this method.
            if (livingEntity.method_6049(freezeEffect)) {
                livingEntity.method_6092(freezeEffect)
            }
        }
    }

    /**
     * Lines build up by tier: tier 1 gives one line, tier 2 gives two, and tier 3 or higher gives
     * all three in this order. Tier 0 or a negative tier returns an empty list.
     */
    override fun getCustomEffectTooltip(tier: Int): List<class_2561> {
        val customEffectsTooltip = mutableListOf<class_2561>()

        if (tier >= 1) {
            val tooltip = lineStart().method_10852(class_2561.method_43471("badge.cobblebadges.freeze_immunity"))
            customEffectsTooltip.add(tooltip)
        }
        if (tier >= 2) {
            val tooltip = lineStart().method_10852(class_2561.method_43471("badge.cobblebadges.can_walk_on_powder_snow"))
            customEffectsTooltip.add(tooltip)
        }
        if (tier >= 3) {
            val effectTooltip = lineStart().method_10852(
                class_2561.method_43469(
                    "badge.cobblebadges.attack_mob_effect",
                    class_1294.field_5909.comp_349().method_5567().asTranslated(),
                    "10s"
                )
            )
            customEffectsTooltip.add(effectTooltip)
        }

        return customEffectsTooltip
    }
}
