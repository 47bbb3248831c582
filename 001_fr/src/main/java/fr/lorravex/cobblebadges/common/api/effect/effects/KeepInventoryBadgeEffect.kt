/*
 * Tracks a keep-inventory flag per badge id in the player's keepInventoryEffects map, and swaps in
 * a new ImmutableMap on every change. apply stores true and remove stores false, while delete
 * drops the key, so an id can be present yet inactive.
 */
package fr.lorravex.cobblebadges.common.api.effect.effects

import com.google.common.collect.ImmutableMap
import com.mojang.serialization.Codec

import fr.lorravex.cobblebadges.common.api.effect.BadgeEffect
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffectInstance
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesBadgeEffect
import fr.lorravex.cobblebadges.common.utils.extensions.keepInventoryEffects

import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_5250

class KeepInventoryBadgeEffect : BadgeEffect<KeepInventoryBadgeEffect.Instance> {
    /**
     * Instance is a singleton with no fields, so the codec writes nothing and always decodes to
     * that same object.
     */
    override fun codec(): Codec<Instance> = Codec.unit(Instance)

    override fun apply(player: class_3222, id: class_2960, instance: Instance, value: Double?) {
        player.keepInventoryEffects =
            ImmutableMap.copyOf(player.keepInventoryEffects + (id to true))
    }

    /**
     * Remove keeps the id with false, so the entry survives; only delete drops it.
     */
    override fun remove(player: class_3222, id: class_2960, instance: Instance) {
        player.keepInventoryEffects =
            ImmutableMap.copyOf(player.keepInventoryEffects + (id to false))
    }

    override fun delete(player: class_3222, id: class_2960, instance: Instance) {
        player.keepInventoryEffects =
            ImmutableMap.copyOf(player.keepInventoryEffects - id)
    }

    override fun isApplied(player: class_3222, id: class_2960, instance: Instance, value: Double?): Boolean {
        // A missing id and an id stored as false both give false.
        return player.keepInventoryEffects[id] == true
    }

    object Instance : BadgeEffectInstance {
        override fun displayText(value: Double?): class_5250 {
            return cobbleBadgesBadgeEffect("keep_inventory")
        }
    }
}
