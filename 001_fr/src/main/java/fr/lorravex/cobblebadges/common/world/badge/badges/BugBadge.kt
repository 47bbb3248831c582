/*
 * Defines the bug-type badge, which adds one tier-scaled attribute modifier, puts the DECAY effect
 * on living entities the player hits while the badge is active, and grants DECAY immunity under
 * key 2. The tier sets both the strength of that attack effect and whether the tooltip shows it.
 */
package fr.lorravex.cobblebadges.common.world.badge.badges

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import com.cobblemon.mod.common.util.asTranslated
import fr.lorravex.cobblebadges.common.utils.asHolder
import fr.lorravex.cobblebadges.common.utils.lineStart
import fr.lorravex.cobblebadges.common.world.badge.AttributeBadge
import fr.lorravex.cobblebadges.common.world.badge.ElementalTypeBadge
import fr.lorravex.cobblebadges.common.world.badge.MobEffectImmuneBadge
import fr.lorravex.cobblebadges.common.world.effect.CobbleBadgesMobEffects
import net.minecraft.class_1291
import net.minecraft.class_1293
import net.minecraft.class_1309
import net.minecraft.class_1322
import net.minecraft.class_1657
import net.minecraft.class_2561
import net.minecraft.class_5134
import net.minecraft.class_6880

class BugBadge : ElementalTypeBadge, AttributeBadge, MobEffectImmuneBadge {

    override val elementalType: ElementalType
        get() = ElementalTypes.BUG

    override val color: Int
        get() = 0xA2C831

    /**
     * Rebuilt on every read. The single modifier grows from 0.1 at tier 1 to 1.0 at tier 4 and
     * uses operation field_6330.
     */
    override val attributeInfos: List<AttributeBadge.BadgeAttributeInfo>
        get() = listOf(
            AttributeBadge.BadgeAttributeInfo(
                attribute = class_5134.field_23728,
                operation = class_1322.class_1323.field_6330,
                multiplierTier1 = 0.1,
                multiplierTier2 = 0.25,
                multiplierTier3 = 0.5,
                multiplierTier4 = 1.0,
            )
        )

    override fun onPlayerAttackLivingEntity(player: class_1657, livingEntity: class_1309, tier: Int, isBadgeActive: Boolean) {
        // Tier 0 or an inactive badge does nothing, so the attack effect applies from tier 1
        // upward.
        if (tier == 0 || !isBadgeActive) return

        // Tiers 1 and 2 give amplifier 0, and tier 3 and higher give amplifier 1, so tier 4 yields
        // 1.
        val amplifier = if (tier >= 3) 1 else 0
        // 200 ticks is ten seconds at twenty ticks per second, which matches the "10s" the tooltip
        // shows.
        val effectInstance = class_1293(CobbleBadgesMobEffects.DECAY.asHolder(), 200, amplifier, false, true, true)
        // The effect is only added when method_6049 accepts this instance for the target.
        if (livingEntity.method_6049(effectInstance)) {
            livingEntity.method_6092(effectInstance)
        }
    }

    /**
     * This is the same DECAY holder the attack applies, listed under key 2.
     */
    override val mobEffectImmunities: Map<Int, List<class_6880<class_1291>>>
        get() = mapOf(
            2 to listOf(CobbleBadgesMobEffects.DECAY.asHolder())
        )

    override fun getCustomEffectTooltip(tier: Int): List<class_2561> {
        val customEffectsTooltip = mutableListOf<class_2561>()

        // Below tier 3 the tooltip list stays empty, even though the attack effect already applies
        // from tier 1.
        if (tier >= 3) {
            customEffectsTooltip.add(lineStart().method_10852(class_2561.method_43469(
                "badge.cobblebadges.attack_mob_effect",
                CobbleBadgesMobEffects.DECAY.method_5567().asTranslated(),
                "10s"
            )))
        }

        return customEffectsTooltip
    }

}
