package fr.lorravex.cobblebadges.common.api.effect.effects

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import fr.lorravex.cobblebadges.common.api.effect.AdjustableBadgeEffectInstance
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffect
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffectInstance
import fr.lorravex.cobblebadges.common.utils.getAttributeTooltipComponent
import net.minecraft.class_1320
import net.minecraft.class_1322
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_5250
import net.minecraft.class_6880

/**
 * Adds an attribute modifier to the player. The modifier is stored under the effect holder's id,
 * so each holder owns one modifier and re-applying replaces it instead of stacking.
 */
class AttributeModifierBadgeEffect : BadgeEffect<AttributeModifierBadgeEffect.Instance> {

    override fun codec(): Codec<Instance> = Instance.CODEC

    override fun apply(player: class_3222, id: class_2960, instance: Instance, value: Double?) {
        // A null value applies the configured amount; a given value is clamped into the range.
        val amount = value?.coerceIn(instance.range()) ?: instance.maxValue()
        // A player without the attribute gets nothing. The modifier always takes the effect id, so
        // applying again replaces it. Example: if range() is 0.0..4.0, a value of 6.0 applies 4.0.
        player.method_5996(instance.attribute)?.method_61163(class_1322(id, amount, instance.modifier.operation))
    }

    override fun remove(player: class_3222, id: class_2960, instance: Instance) {
        // Removes by id alone, so it also removes a modifier with the same id that came from
        // elsewhere.
        player.method_5996(instance.attribute)?.method_6200(id)
    }

    override fun isApplied(player: class_3222, id: class_2960, instance: Instance, value: Double?): Boolean {
        // A player without this attribute can never hold the modifier; counting it as applied stops
        // every check from applying it again.
        val attributeInstance = player.method_5996(instance.attribute) ?: return true
        // No modifier under this id means it is not applied.
        val modifier = attributeInstance.method_6199(id) ?: return false
        val amount = value?.coerceIn(instance.range()) ?: instance.maxValue()
        // An exact match is needed. Because the amount is computed as in apply(), a fresh modifier
        // matches, while a changed value or operation counts as not applied.
        return modifier.comp_2449() == amount && modifier.operation == instance.modifier.operation
    }

    data class Instance(
        val attribute: class_6880<class_1320>,
        val modifier: class_1322
    ) : BadgeEffectInstance, AdjustableBadgeEffectInstance {

        /**
         * The lower end of the adjustable range is always 0.0.
         */
        override fun minValue(): Double = 0.0
        /**
         * The upper end is the configured modifier amount, which apply() uses when no value is
         * given.
         */
        override fun maxValue(): Double = modifier.comp_2449()

        override fun displayText(value: Double?): class_5250 = getAttributeTooltipComponent(this, value).method_27661()

        companion object {
            val CODEC: Codec<Instance> = RecordCodecBuilder.create { instance ->
                instance.group(
                    class_1320.field_51575.fieldOf("attribute").forGetter(Instance::attribute),
                    class_1322.field_46247.fieldOf("modifier").forGetter(Instance::modifier)
                ).apply(instance, ::Instance)
            }
        }
    }
}
