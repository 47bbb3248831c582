/*
 * Defines an effect that is applied to and removed from a player under an id with its typed
 * instance. By default the hooks do nothing, isApplied reports true, and delete falls back to
 * remove.
 */
package fr.lorravex.cobblebadges.common.api.effect

import com.mojang.serialization.Codec

import net.minecraft.class_2960
import net.minecraft.class_3222

interface BadgeEffect<T : BadgeEffectInstance> {
    fun codec(): Codec<T>

    fun apply(player: class_3222, id: class_2960, instance: T, value: Double? = null) {}

    fun remove(player: class_3222, id: class_2960, instance: T) {}

    fun delete(player: class_3222, id: class_2960, instance: T) {
        this.remove(player, id, instance)
    }

    fun isApplied(player: class_3222, id: class_2960, instance: T, value: Double? = null): Boolean = true
}
