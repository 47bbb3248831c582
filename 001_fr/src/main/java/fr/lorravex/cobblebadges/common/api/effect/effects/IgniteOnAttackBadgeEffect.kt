/*
 * Stores an ignite-on-attack value per badge id in the player's igniteOnAttackEffects map. apply
 * and isApplied compute the same integer: the value is clamped into the instance range and
 * rounded, or the rounded maximum is used when the value is null. Each write swaps in a new
 * ImmutableMap, so apply overwrites any earlier entry for the same id and remove drops it.
 */
package fr.lorravex.cobblebadges.common.api.effect.effects

import com.google.common.collect.ImmutableMap
import com.ibm.icu.text.DecimalFormat
import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder

import fr.lorravex.cobblebadges.common.api.effect.AdjustableBadgeEffectInstance
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffect
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffectInstance
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesBadgeEffect
import fr.lorravex.cobblebadges.common.utils.extensions.igniteOnAttackEffects

import kotlin.jvm.optionals.getOrElse
import kotlin.math.roundToInt

import net.minecraft.class_2096
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_5250

class IgniteOnAttackBadgeEffect : BadgeEffect<IgniteOnAttackBadgeEffect.Instance> {
    override fun codec() = Instance.CODEC

    override fun apply(player: class_3222, id: class_2960, instance: Instance, value: Double?) {
        // For a range of 20..100, a value of 150.4 becomes 100, 33.6 becomes 34, and null falls
        // back to 100.
        val actualValue = value?.coerceIn(instance.range())?.roundToInt() ?: instance.maxValue().roundToInt()
        player.igniteOnAttackEffects =
            ImmutableMap.copyOf(player.igniteOnAttackEffects + (id to actualValue))
    }

    override fun remove(player: class_3222, id: class_2960, instance: Instance) {
        player.igniteOnAttackEffects =
            ImmutableMap.copyOf(player.igniteOnAttackEffects - id)
    }

    override fun isApplied(player: class_3222, id: class_2960, instance: Instance, value: Double?): Boolean {
        val actualValue = value?.coerceIn(instance.range())?.roundToInt() ?: instance.maxValue().roundToInt()
        val appliedDuration = player.igniteOnAttackEffects[id]
        // A stored entry with a different value counts as not applied.
        return appliedDuration != null && appliedDuration == actualValue
    }

    data class Instance(
        val duration: class_2096.class_2100
    ) : BadgeEffectInstance, AdjustableBadgeEffectInstance {

        /**
         * A missing first bound counts as 0, and a negative bound is raised to 0.
         */
        override fun minValue(): Double =
            duration.comp_1805().getOrElse { 0 }.coerceAtLeast(0).toDouble()

        /**
         * Coercing up to the rounded minimum keeps max at or above min, so bounds 10 and 5 give
         * 10..10. A missing second bound gives Int.MAX_VALUE.
         */
        override fun maxValue(): Double =
            duration.comp_1806().getOrElse { Int.MAX_VALUE }.coerceIn(minValue().roundToInt(), Int.MAX_VALUE).toDouble()

        override val isInteger = true

        override fun displayText(value: Double?): class_5250 {
            // The value is only rounded here, not clamped. It is shown divided by 20 with up to
            // two decimals, so 30 displays as 1.5.
            val actualValue = value?.roundToInt() ?: maxValue().roundToInt()
            return cobbleBadgesBadgeEffect("ignite_on_attack",
                DecimalFormat("#.##").format(actualValue / 20.0)
            )
        }

        companion object {
            val CODEC: Codec<Instance> = RecordCodecBuilder.create { instance ->
                instance.group(
                    class_2096.class_2100.field_45763.fieldOf("duration").forGetter(Instance::duration)
                ).apply(instance) { duration -> Instance(duration) }
            }
        }
    }
}
