/*
 * Turns elytra flight on and off per badge effect through a boolean kept under each effect id in
 * the player's elytraFlightEffects map. apply writes true, remove writes false but keeps the key,
 * and delete drops the key. Each call copies the current map into a new ImmutableMap and assigns
 * it back. isApplied is true only for an explicit true entry, so a false entry and a missing one
 * both read as not applied.
 */
package fr.lorravex.cobblebadges.common.api.effect.effects

import com.google.common.collect.ImmutableMap
import com.mojang.serialization.Codec
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffect
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffectInstance
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesBadgeEffect
import fr.lorravex.cobblebadges.common.utils.extensions.elytraFlightEffects
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_5250

class ElytraFlightBadgeEffect : BadgeEffect<ElytraFlightBadgeEffect.Instance> {

    /**
     * Instance holds no data, so decoding gives the singleton for any input.
     */
    override fun codec(): Codec<Instance> = Codec.unit(Instance)

    override fun apply(player: class_3222, id: class_2960, instance: Instance, value: Double?) {
        val elytraEffects = player.elytraFlightEffects
        val newElytraEffects = ImmutableMap.copyOf((elytraEffects + (id to true)))

        player.elytraFlightEffects = newElytraEffects
    }

    override fun remove(player: class_3222, id: class_2960, instance: Instance) {
        val elytraEffects = player.elytraFlightEffects
        val newElytraEffects = ImmutableMap.copyOf((elytraEffects + (id to false)))

        player.elytraFlightEffects = newElytraEffects
    }

    override fun delete(player: class_3222, id: class_2960, instance: Instance) {
        val elytraEffects = player.elytraFlightEffects
        val newElytraEffects = ImmutableMap.copyOf((elytraEffects - id))

        player.elytraFlightEffects = newElytraEffects
    }

    override fun isApplied(player: class_3222, id: class_2960, instance: Instance, value: Double?): Boolean {
        val elytraEffects = player.elytraFlightEffects
        return elytraEffects[id] == true
    }

    object Instance : BadgeEffectInstance {

        override fun displayText(value: Double?): class_5250 {
            return cobbleBadgesBadgeEffect("elytra_flight")
        }
    }
}
