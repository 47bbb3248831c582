/*
 * Stores, per player and per badge effect id, a mob effect instance copied from the configured one
 * but with its third constructor argument set to an adjusted integer. apply and isApplied build
 * that instance the same way: clamp value into range, fall back to maxValue when it is null, round
 * to an Int, and copy the other fields from the configured instance. isApplied then compares with
 * equals against the stored entry, so the two builders must stay in step. Instance sets the range
 * from 0 to method_5578 of the configured instance and renders the effect name with a level
 * suffix.
 */
package fr.lorravex.cobblebadges.common.api.effect.effects

import com.cobblemon.mod.common.util.asTranslated
import com.google.common.collect.ImmutableMap
import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import fr.lorravex.cobblebadges.common.api.effect.AdjustableBadgeEffectInstance
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffect
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffectInstance
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesBadgeEffect
import fr.lorravex.cobblebadges.common.utils.extensions.mobEffectOnAttackEffects
import net.minecraft.class_1293
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_5250
import kotlin.math.roundToInt

class MobEffectOnAttackBadgeEffect : BadgeEffect<MobEffectOnAttackBadgeEffect.Instance> {
    override fun codec(): Codec<Instance> = Instance.CODEC

    override fun apply(
        player: class_3222,
        id: class_2960,
        instance: Instance,
        value: Double?
    ) {
        // Example with a range of 0.0 to 2.0: value 3.7 clamps to 2.0 and rounds to 2, value 0.4
        // rounds to 0, and null uses maxValue, here 2.0.
        val validatedValue = value?.coerceIn(instance.range()) ?: instance.maxValue()
        val mobEffectInstance = class_1293(
            instance.mobEffectInstance.method_5579(),
            instance.mobEffectInstance.field_5895,
            validatedValue.roundToInt(),
            instance.mobEffectInstance.field_5892,
            instance.mobEffectInstance.method_5581(),
            instance.mobEffectInstance.method_5592()
        )
        // The same id overwrites the previous instance, so applying again with a new value swaps
        // the stored effect.
        player.mobEffectOnAttackEffects = ImmutableMap.copyOf(
            player.mobEffectOnAttackEffects + (id to mobEffectInstance)
        )
    }

    override fun remove(player: class_3222, id: class_2960, instance: Instance) {
        player.mobEffectOnAttackEffects = ImmutableMap.copyOf(player.mobEffectOnAttackEffects - id)
    }

    override fun isApplied(
        player: class_3222,
        id: class_2960,
        instance: Instance,
        value: Double?
    ): Boolean {
        // This must match the construction in apply exactly; any difference in argument order or
        // rounding makes the equality below fail even right after apply.
        val validatedValue = value?.coerceIn(instance.range()) ?: instance.maxValue()
        val mobEffectInstance = class_1293(
            instance.mobEffectInstance.method_5579(),
            instance.mobEffectInstance.field_5895,
            validatedValue.roundToInt(),
            instance.mobEffectInstance.field_5892,
            instance.mobEffectInstance.method_5581(),
            instance.mobEffectInstance.method_5592()
        )
        // A missing id gives null here, so the result is false.
        return player.mobEffectOnAttackEffects[id] == mobEffectInstance
    }

    override fun delete(player: class_3222, id: class_2960, instance: Instance) =
        super.delete(player, id, instance)

    data class Instance(
        val mobEffectInstance: class_1293
    ) : BadgeEffectInstance, AdjustableBadgeEffectInstance {
        override fun minValue(): Double = 0.0
        override fun maxValue(): Double = mobEffectInstance.method_5578().toDouble()
        // Marks the adjustable value as whole-numbered, in line with the roundToInt calls in apply
        // and isApplied.
        override val isInteger: Boolean = true

        override fun displayText(value: Double?): class_5250 {
            // Uses the same clamping as apply, but falls back to method_5578 directly, which is
            // the number maxValue also returns.
            val amplifier = value?.coerceIn(range())?.roundToInt() ?: mobEffectInstance.method_5578()
            val effectName = mobEffectInstance.method_5586().asTranslated()
                .method_54663(mobEffectInstance.method_5579().comp_349().method_5556())
                .also {
                    // An amplifier of 0 shows no suffix and an amplifier of 1 shows " 2", so the
                    // shown level is one above the stored number.
                    if (amplifier > 0) it.method_27693(" ${amplifier + 1}")
                }
            return cobbleBadgesBadgeEffect("mob_effect_on_attack", effectName)
        }

        companion object {
            val CODEC: Codec<Instance> = RecordCodecBuilder.create { instance ->
                instance.group(
                    class_1293.field_48821.fieldOf("instance").forGetter(Instance::mobEffectInstance),
                ).apply(instance, ::Instance)
            }
        }
    }
}
