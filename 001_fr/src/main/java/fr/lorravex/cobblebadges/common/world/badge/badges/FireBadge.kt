/*
 * Describes the fire-type badge, which combines an attribute entry, a status-effect table and an
 * on-hit hook. When the player hits a living entity while the badge is active at a nonzero tier,
 * the target's timer set through method_20803 is raised to 3 or 10 seconds. The tooltip text
 * reports the same durations, so the tier checks in both methods must change together.
 */
package fr.lorravex.cobblebadges.common.world.badge.badges

import com.cobblemon.mod.common.api.text.add
import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import fr.lorravex.cobblebadges.common.utils.lineStart
import fr.lorravex.cobblebadges.common.world.badge.AttributeBadge
import fr.lorravex.cobblebadges.common.world.badge.ElementalTypeBadge
import fr.lorravex.cobblebadges.common.world.badge.MobEffectBadge
import net.minecraft.class_1293
import net.minecraft.class_1294
import net.minecraft.class_1309
import net.minecraft.class_1322
import net.minecraft.class_1657
import net.minecraft.class_2561
import net.minecraft.class_5134

class FireBadge: ElementalTypeBadge, AttributeBadge, MobEffectBadge {

    override val elementalType: ElementalType
        get() = ElementalTypes.FIRE
    override val color: Int
        get() = 0xE55C32
    override val attributeInfos: List<AttributeBadge.BadgeAttributeInfo>
        get() = listOf(
            AttributeBadge.BadgeAttributeInfo(class_5134.field_51579, class_1322.class_1323.field_6331, -0.25, -0.5, -0.75, -1.0),
        )

    /**
     * Only key 4 has an entry, so any other key finds nothing in this map.
     */
    override val mobEffects: Map<Int, List<class_1293>>
        get() = mapOf(
            4 to listOf(class_1293(class_1294.field_5918, -1, 0, false, false, true)),
        )

    override fun onPlayerAttackLivingEntity(
        player: class_1657,
        livingEntity: class_1309,
        tier: Int,
        isBadgeActive: Boolean
    ) {
        if (tier != 0 && isBadgeActive) {
            // Durations are in ticks at 20 per second. Tier 3 or higher gives 200, and any other
            // nonzero tier gives 60.
            val duration = if (tier >= 3) 10 * 20 else 3 * 20

            // The timer is only raised, never shortened: at tier 4, a target with 100 ticks left
            // goes to 200, while one with 300 keeps 300. Targets for which method_5753 is true are
            // skipped.
            if (!livingEntity.method_5753() && livingEntity.method_20802() < duration) {
                livingEntity.method_20803(duration)
            }
        }
    }

    override fun getCustomEffectTooltip(tier: Int): List<class_2561> {
        val customEffectsTooltip: MutableList<class_2561> = mutableListOf()

        // Tier 0 returns an empty list, so no tooltip line is shown.
        if (tier != 0) {
            val prefix = lineStart()
            val time = if (tier >= 3) "10s" else "3s"

            val translated = class_2561.method_43469("badge.cobblebadges.burn_attack", time)
            customEffectsTooltip.add(prefix.add(translated))
        }

        return customEffectsTooltip
    }
}
