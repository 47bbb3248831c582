/*
 * Defines the registry key for badge effects, built from the badge_effect_type resource name.
 */
package fr.lorravex.cobblebadges.common.core.registries

import fr.lorravex.cobblebadges.common.api.effect.BadgeEffect
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource

import kotlin.jvm.JvmField

import net.minecraft.class_2378
import net.minecraft.class_5321

object CobbleBadgesRegistries {

    /**
     * JvmField exposes the key to Java callers as a plain static field rather than through a
     * getter.
     */
    @JvmField
    val BADGE_EFFECT: class_5321<class_2378<BadgeEffect<*>>> = class_5321.method_29180(
        cobbleBadgesResource("badge_effect_type")
    )

}
