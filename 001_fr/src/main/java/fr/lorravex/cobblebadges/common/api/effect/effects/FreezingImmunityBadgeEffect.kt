/*
 * Grants freezing immunity per badge effect by recording a boolean under the effect id in the
 * player's freezingImmunityEffects map. Each mutator reads the current map, builds a new one with
 * plus or minus, and assigns an ImmutableMap copy back, so an existing map is never changed in
 * place. apply sets true, remove sets false, and delete drops the key.
 */
package fr.lorravex.cobblebadges.common.api.effect.effects

import com.google.common.collect.ImmutableMap
import com.mojang.serialization.Codec
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffect
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffectInstance
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesBadgeEffect
import fr.lorravex.cobblebadges.common.utils.extensions.freezingImmunityEffects
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_5250

class FreezingImmunityBadgeEffect : BadgeEffect<FreezingImmunityBadgeEffect.Instance> {

    override fun codec(): Codec<Instance> = Codec.unit(Instance)

    override fun apply(player: class_3222, id: class_2960, instance: Instance, value: Double?) {
        val freezingEffects = player.freezingImmunityEffects
        val newFreezingEffects = ImmutableMap.copyOf((freezingEffects + (id to true)))

        player.freezingImmunityEffects = newFreezingEffects
    }

    override fun remove(player: class_3222, id: class_2960, instance: Instance) {
        val freezingEffects = player.freezingImmunityEffects
        val newFreezingEffects = ImmutableMap.copyOf((freezingEffects + (id to false)))

        player.freezingImmunityEffects = newFreezingEffects
    }

    override fun delete(player: class_3222, id: class_2960, instance: Instance) {
        val freezingEffects = player.freezingImmunityEffects
        val newFreezingEffects = ImmutableMap.copyOf((freezingEffects - id))

        player.freezingImmunityEffects = newFreezingEffects
    }

    override fun isApplied(player: class_3222, id: class_2960, instance: Instance, value: Double?): Boolean {
        val freezingEffects = player.freezingImmunityEffects
        // Equality with true makes a false entry and a missing key both count as not applied. For
        // example, after remove the entry is false and this returns false.
        return freezingEffects[id] == true
    }

    object Instance : BadgeEffectInstance {
        override fun displayText(value: Double?): class_5250 {
            return cobbleBadgesBadgeEffect("freezing_immunity")
        }
    }
}
