/*
 * Defines the dark-type badge, which combines one tier-scaled attribute, a permanent effect, two
 * effect immunities and an on-hit effect. From tier 2, attacks apply effect field_5919 for ten
 * seconds. That is the effect listed as an immunity under key 2. The tooltip shows the attack line
 * from the same tier the attack starts, so the two stay in step.
 */
package fr.lorravex.cobblebadges.common.world.badge.badges

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import com.cobblemon.mod.common.util.asTranslated
import fr.lorravex.cobblebadges.common.utils.lineStart
import fr.lorravex.cobblebadges.common.world.badge.AttributeBadge
import fr.lorravex.cobblebadges.common.world.badge.ElementalTypeBadge
import fr.lorravex.cobblebadges.common.world.badge.MobEffectBadge
import fr.lorravex.cobblebadges.common.world.badge.MobEffectImmuneBadge
import net.minecraft.class_1291
import net.minecraft.class_1293
import net.minecraft.class_1294
import net.minecraft.class_1309
import net.minecraft.class_1322
import net.minecraft.class_1657
import net.minecraft.class_2561
import net.minecraft.class_5134
import net.minecraft.class_6880

class DarkBadge : ElementalTypeBadge, AttributeBadge, MobEffectBadge, MobEffectImmuneBadge {
    override val elementalType: ElementalType
        get() = ElementalTypes.DARK

    override val color: Int
        get() = 0x5C6CB2

    /**
     * This uses the same 0.1 to 1.0 tier ladder as the other badges, but on attribute field_51584
     * with operation field_6328.
     */
    override val attributeInfos: List<AttributeBadge.BadgeAttributeInfo>
        get() = listOf(
            AttributeBadge.BadgeAttributeInfo(
                attribute = class_5134.field_51584,
                operation = class_1322.class_1323.field_6328,
                multiplierTier1 = 0.1,
                multiplierTier2 = 0.25,
                multiplierTier3 = 0.5,
                multiplierTier4 = 1.0,
            )
        )

    // A duration of -1 keeps the effect on indefinitely
    override val mobEffects: Map<Int, List<class_1293>>
        get() = mapOf(
            3 to listOf(class_1293(class_1294.field_5925, -1, 0, false, false, true))
        )

    /**
     * This map holds effect holders rather than bare effects: field_5919 under key 2 and
     * field_38092 under key 4.
     */
    override val mobEffectImmunities: Map<Int, List<class_6880<class_1291>>>
        get() = mapOf(
            2 to listOf(class_1294.field_5919),
            4 to listOf(class_1294.field_38092)
        )

    override fun onPlayerAttackLivingEntity(
        player: class_1657,
        livingEntity: class_1309,
        tier: Int,
        isBadgeActive: Boolean
    ) {
        // Tiers 0 and 1, or an inactive badge, skip the effect.
        if (tier < 2 || !isBadgeActive) return

        // The amplifier stays 0 at every tier, and 200 ticks gives the ten seconds quoted in the
        // tooltip.
        val effectInstance = class_1293(class_1294.field_5919, 200, 0, false, true, true)
        if (livingEntity.method_6049(effectInstance)) {
            livingEntity.method_6092(effectInstance)
        }
    }

    override fun getCustomEffectTooltip(tier: Int): List<class_2561> {
        val customEffectsTooltip = mutableListOf<class_2561>()

        if (tier >= 2) {
            // field_5919 is a holder, so comp_349() unwraps it before method_5567 is used to build
            // the translated effect name.
            customEffectsTooltip.add(lineStart().method_10852(class_2561.method_43469(
                "badge.cobblebadges.attack_mob_effect",
                class_1294.field_5919.comp_349().method_5567().asTranslated(),
                "10s"
            )))
        }

        return customEffectsTooltip
    }


}
