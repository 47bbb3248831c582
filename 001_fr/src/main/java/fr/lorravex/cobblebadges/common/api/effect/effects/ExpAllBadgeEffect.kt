/*
 * Tracks, per badge effect id, whether the exp_all effect is active for a player in the
 * expAllEffects map. apply stores true, and remove stores false while keeping the entry, whereas
 * delete removes the entry. Every change swaps in a fresh ImmutableMap. isApplied reads only an
 * explicit true, so it cannot tell a removed effect from a deleted one.
 */
package fr.lorravex.cobblebadges.common.api.effect.effects

import com.google.common.collect.ImmutableMap
import com.mojang.serialization.Codec
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffect
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffectInstance
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesBadgeEffect
import fr.lorravex.cobblebadges.common.utils.extensions.expAllEffects
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_5250

class ExpAllBadgeEffect : BadgeEffect<ExpAllBadgeEffect.Instance> {
    override fun codec(): Codec<Instance> = Codec.unit(Instance)

    override fun apply(player: class_3222, id: class_2960, instance: Instance, value: Double?) {
        val expAllEffects = player.expAllEffects
        val newExpAllEffects = ImmutableMap.copyOf((expAllEffects + (id to true)))

        player.expAllEffects = newExpAllEffects
    }

    override fun remove(player: class_3222, id: class_2960, instance: Instance) {
        val expAllEffects = player.expAllEffects
        // Storing false instead of dropping the key keeps a record of the id until delete is
        // called.
        val newExpAllEffects = ImmutableMap.copyOf((expAllEffects + (id to false)))

        player.expAllEffects = newExpAllEffects
    }

    override fun delete(player: class_3222, id: class_2960, instance: Instance) {
        val expAllEffects = player.expAllEffects
        val newExpAllEffects = ImmutableMap.copyOf((expAllEffects - id))

        player.expAllEffects = newExpAllEffects
    }

    override fun isApplied(player: class_3222, id: class_2960, instance: Instance, value: Double?): Boolean {
        val expAllEffects = player.expAllEffects
        return expAllEffects[id] == true
    }

    object Instance : BadgeEffectInstance {
        override fun displayText(value: Double?): class_5250 {
            return cobbleBadgesBadgeEffect("exp_all")
        }
    }
}
