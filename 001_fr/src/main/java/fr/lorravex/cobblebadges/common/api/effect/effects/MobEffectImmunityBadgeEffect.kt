/*
 * Keeps a per-player map from badge effect id to a mob effect holder, adding the entry on apply
 * and dropping it on remove, so several badges can register immunities side by side under distinct
 * ids. Each update builds a new ImmutableMap from the old one plus or minus one key and assigns it
 * back instead of changing the map in place. isApplied checks both the map entry and method_6059,
 * so apply also calls method_6016 for the check to pass. Instance holds the one configured holder,
 * read and written under the key "mob_effect".
 */
package fr.lorravex.cobblebadges.common.api.effect.effects

import com.cobblemon.mod.common.util.asTranslated
import com.google.common.collect.ImmutableMap
import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffect
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffectInstance
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesBadgeEffect
import fr.lorravex.cobblebadges.common.utils.extensions.mobEffectImmunityEffects
import net.minecraft.class_1291
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_5250
import net.minecraft.class_6880

class MobEffectImmunityBadgeEffect : BadgeEffect<MobEffectImmunityBadgeEffect.Instance> {
    override fun codec(): Codec<Instance> = Instance.CODEC

    override fun apply(
        player: class_3222,
        id: class_2960,
        instance: Instance,
        value: Double?
    ) {
        // Applying again with the same id replaces the old entry, because the right-hand pair in
        // Map plus overwrites an existing key.
        player.mobEffectImmunityEffects =
            ImmutableMap.copyOf(player.mobEffectImmunityEffects + (id to instance.mobEffect))
        player.method_6016(instance.mobEffect)
    }

    override fun remove(player: class_3222, id: class_2960, instance: Instance) {
        // An id that is not in the map leaves its contents unchanged.
        player.mobEffectImmunityEffects =
            ImmutableMap.copyOf(player.mobEffectImmunityEffects - id)
    }

    // Applied when the immunity is registered and the player no longer carries the effect
    override fun isApplied(
        player: class_3222,
        id: class_2960,
        instance: Instance,
        value: Double?
    ): Boolean = player.mobEffectImmunityEffects[id] == instance.mobEffect
            && player.method_6059(instance.mobEffect).not()

    /**
     * Only forwards to the BadgeEffect default and makes no map change of its own here.
     */
    override fun delete(player: class_3222, id: class_2960, instance: Instance) =
        super.delete(player, id, instance)

    data class Instance(val mobEffect: class_6880<class_1291>) : BadgeEffectInstance {
        override fun displayText(value: Double?): class_5250 {
            // The translated name is styled with method_54663 using method_5556 of the same effect
            // value, then passed as the argument of the mob_effect_immunity text.
            val effectName = mobEffect.comp_349().method_5567().asTranslated()
                .method_54663(mobEffect.comp_349().method_5556())
            return cobbleBadgesBadgeEffect("mob_effect_immunity", effectName)
        }

        companion object {
            val CODEC: Codec<Instance> = RecordCodecBuilder.create { instance ->
                instance.group(
                    class_1291.field_51933.fieldOf("mob_effect").forGetter(Instance::mobEffect),
                ).apply(instance, ::Instance)
            }
        }
    }
}
