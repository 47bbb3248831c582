/*
 * Holds the badge effect registry, created once through the platform implementation from the key
 * in CobbleBadgesRegistries.
 */
package fr.lorravex.cobblebadges.common.core.registries

import fr.lorravex.cobblebadges.common.CobbleBadges
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffect

import net.minecraft.class_2378

object CobbleBadgesBuiltInRegistries {

    var BADGE_EFFECT: class_2378<BadgeEffect<*>> =
        CobbleBadges.implementation.registerRegistry(CobbleBadgesRegistries.BADGE_EFFECT)

}
