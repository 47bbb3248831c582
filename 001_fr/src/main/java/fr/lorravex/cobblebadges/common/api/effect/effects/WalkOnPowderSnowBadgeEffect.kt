/*
 * Tracks, per player, a map from badge effect id to a Boolean flag. Unlike the other effects,
 * remove keeps the id with false while delete drops the key, so isApplied is true only after apply
 * and false after either remove or delete. Instance is a singleton with no data, so the codec is
 * Codec.unit and always decodes to that object.
 */
package fr.lorravex.cobblebadges.common.api.effect.effects

import com.google.common.collect.ImmutableMap
import com.mojang.serialization.Codec
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffect
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffectInstance
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesBadgeEffect
import fr.lorravex.cobblebadges.common.utils.extensions.walkOnPowderSnowEffects
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_5250

class WalkOnPowderSnowBadgeEffect : BadgeEffect<WalkOnPowderSnowBadgeEffect.Instance> {
    override fun codec(): Codec<Instance> = Codec.unit(Instance)

    override fun apply(
        player: class_3222,
        id: class_2960,
        instance: Instance,
        value: Double?
    ) {
        player.walkOnPowderSnowEffects =
            ImmutableMap.copyOf(player.walkOnPowderSnowEffects + (id to true))
    }

    override fun remove(player: class_3222, id: class_2960, instance: Instance) {
        // Stores false rather than removing the key, so the entry stays in the map until delete.
        player.walkOnPowderSnowEffects =
            ImmutableMap.copyOf(player.walkOnPowderSnowEffects + (id to false))
    }

    override fun delete(player: class_3222, id: class_2960, instance: Instance) {
        player.walkOnPowderSnowEffects = ImmutableMap.copyOf(player.walkOnPowderSnowEffects - id)
    }

    override fun isApplied(
        player: class_3222,
        id: class_2960,
        instance: Instance,
        value: Double?
    ): Boolean = player.walkOnPowderSnowEffects[id] == true

    object Instance : BadgeEffectInstance {
        override fun displayText(value: Double?): class_5250 =
            cobbleBadgesBadgeEffect("walk_on_powder_snow")
    }
}
