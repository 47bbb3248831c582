/*
 * Puts the configured class_1293 on the player, and derives the amplifier from the badge value.
 * apply copies the configured effect and its other settings, but uses duration -1 and passes the
 * clamped, rounded value (or the maximum when null) as the third argument. isApplied checks that
 * the player has the effect and that its method_5578() equals that same value. No per-id map is
 * kept here, so the state lives only in the player's effects.
 */
package fr.lorravex.cobblebadges.common.api.effect.effects

import com.cobblemon.mod.common.util.asTranslated
import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder

import fr.lorravex.cobblebadges.common.api.effect.AdjustableBadgeEffectInstance
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffect
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffectInstance
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesBadgeEffect

import kotlin.math.roundToInt

import net.minecraft.class_1293
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_5250

class MobEffectBadgeEffect : BadgeEffect<MobEffectBadgeEffect.Instance> {
    override fun codec() = Instance.CODEC

    override fun apply(player: class_3222, id: class_2960, instance: Instance, value: Double?) {
        val actualValue = value?.coerceIn(instance.range())?.roundToInt() ?: instance.maxValue().roundToInt()
        player.method_6092(
            class_1293(
                instance.mobEffectInstance.method_5579(),
                // -1 means infinite duration
                -1,
                actualValue,
                instance.mobEffectInstance.field_5892,
                instance.mobEffectInstance.method_5581(),
                instance.mobEffectInstance.method_5592()
            )
        )
    }

    override fun remove(player: class_3222, id: class_2960, instance: Instance) {
        // The id is not used here: removal goes by the configured effect's method_5579() alone.
        player.method_6016(instance.mobEffectInstance.method_5579())
    }

    override fun isApplied(
        player: class_3222,
        id: class_2960,
        instance: Instance,
        value: Double?
    ): Boolean {
        val hasEffect = player.method_6059(instance.mobEffectInstance.method_5579())
        val actualValue = value?.coerceIn(instance.range())?.roundToInt() ?: instance.maxValue().roundToInt()
        // When the effect is absent, the safe call yields null, which never equals the Int, so the
        // check is false.
        val isRightAmplifier = player.method_6112(instance.mobEffectInstance.method_5579())?.method_5578() == actualValue
        return hasEffect && isRightAmplifier
    }

    data class Instance(
        val mobEffectInstance: class_1293
    ) : BadgeEffectInstance, AdjustableBadgeEffectInstance {

        override fun minValue(): Double = 0.0
        /**
         * With a configured method_5578() of 2, the allowed values are 0..2, and a configured 0
         * allows only 0.
         */
        override fun maxValue(): Double = mobEffectInstance.method_5578().toDouble()
        override val isInteger = true

        override fun displayText(value: Double?): class_5250 {
            // A value of 0 shows only the styled name, while 1 appends " 2", because the shown
            // number is one above actualValue.
            val actualValue = value?.coerceIn(range())?.roundToInt() ?: maxValue().roundToInt()
            return cobbleBadgesBadgeEffect("mob_effect",
                mobEffectInstance.method_5586().asTranslated()
                    .method_54663(mobEffectInstance.method_5579().comp_349().method_5556())
                    .also { if (actualValue > 0) it.method_27693(" ${actualValue + 1}") }
            )
        }

        companion object {
            /**
             * Decodes the configured class_1293 from the "instance" field through
             * class_1293.field_48821.
             */
            val CODEC: Codec<Instance> = RecordCodecBuilder.create { instance ->
                instance.group(
                    class_1293.field_48821.fieldOf("instance").forGetter(Instance::mobEffectInstance)
                ).apply(instance, ::Instance)
            }
        }
    }
}
