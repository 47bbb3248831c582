/*
 * Clamps a badge's requested capture-retry amount into the bounds decoded from its "amount" field,
 * rounds it to an Int and records it in the player's captureRetryEffects map under the badge id.
 * apply and remove each assign a new ImmutableMap rather than editing the old one. isApplied
 * recomputes the same clamped value, so it reports true only when the stored number matches.
 */
package fr.lorravex.cobblebadges.common.api.effect.effects

import com.google.common.collect.ImmutableMap
import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import fr.lorravex.cobblebadges.common.api.effect.AdjustableBadgeEffectInstance
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffect
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffectInstance
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesBadgeEffect
import fr.lorravex.cobblebadges.common.utils.extensions.captureRetryEffects
import kotlin.jvm.optionals.getOrElse
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn
import net.minecraft.class_2096
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_5250

class CaptureRetryBadgeEffect : BadgeEffect<CaptureRetryBadgeEffect.Instance> {

	override fun codec(): Codec<Instance> = Instance.CODEC

	override fun apply(player: class_3222, id: class_2960, instance: Instance, value: Double?) {
		// A null value falls back to maxValue, so a missing lower bound with an upper bound of 3
		// stores 3. Adding the pair replaces any earlier number stored for the same id.
		val passedValue = value?.coerceIn(instance.range()) ?: instance.maxValue()
		player.captureRetryEffects =
			ImmutableMap.copyOf(player.captureRetryEffects + (id to passedValue.roundToInt()))
	}

	override fun remove(player: class_3222, id: class_2960, instance: Instance) {
		player.captureRetryEffects = ImmutableMap.copyOf(player.captureRetryEffects - id)
	}

	override fun isApplied(player: class_3222, id: class_2960, instance: Instance, value: Double?): Boolean {
		val passedValue = value?.coerceIn(instance.range()) ?: instance.maxValue()
		// An id that is present but holds a different number counts as not applied.
		return player.captureRetryEffects[id] == passedValue.roundToInt()
	}

	data class Instance(val amount: class_2096.class_2100) : BadgeEffectInstance,
		AdjustableBadgeEffectInstance {

		companion object {
			val CODEC: Codec<Instance> = RecordCodecBuilder.create {
				it.group(
					class_2096.class_2100.field_45763.fieldOf("amount").forGetter(Instance::amount)
				).apply(it, ::Instance)
			}
		}

		override val isInteger: Boolean = true
		/**
		 * A missing or negative lower bound becomes 0, so -2 gives 0.0.
		 */
		override fun minValue(): Double = amount.comp_1805().getOrElse { 0 }.coerceAtLeast(0).toDouble()
		/**
		 * The upper bound is raised to at least minValue, so min 4 and max 2 give 4.0. A missing
		 * upper bound gives Int.MAX_VALUE.
		 */
		override fun maxValue(): Double = amount.comp_1806().getOrElse { Int.MAX_VALUE }
			.coerceIn(minValue().roundToInt(), Int.MAX_VALUE).toDouble()

		override fun displayText(value: Double?): class_5250 =
			cobbleBadgesBadgeEffect("retry_capture", value?.roundToInt() ?: maxValue().roundToInt())

	}

}
