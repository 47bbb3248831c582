/*
 * Extension members attach badge data and per-source effect maps to players by casting them to the
 * CobbleBadges player, server player and player list interfaces. Each effect map is keyed by a
 * source id and replaced as a whole through its setter. The derived properties reduce a map to one
 * value: Boolean maps become true if any entry is true, Int maps are summed, and object maps
 * expose their values. The keep-inventory pair works around a death step: onKeepInventoryPre saves
 * the world rule and forces it on, and onKeepInventoryPost must run afterwards to switch it back,
 * using the file-level saved value they share.
 */
package fr.lorravex.cobblebadges.common.utils.extensions

import com.google.common.collect.ImmutableCollection
import com.google.common.collect.ImmutableMap

import fr.lorravex.cobblebadges.common.api.PlayerCobbleBadgesData
import fr.lorravex.cobblebadges.common.api.PlayerProgressManager
import fr.lorravex.cobblebadges.common.api.badge.Badge
import fr.lorravex.cobblebadges.common.server.CobbleBadgesPlayerList
import fr.lorravex.cobblebadges.common.server.CobbleBadgesServerPlayer
import fr.lorravex.cobblebadges.common.world.entity.player.CobbleBadgesPlayer

import net.minecraft.class_1291
import net.minecraft.class_1293
import net.minecraft.class_1657
import net.minecraft.class_1928
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_3324
import net.minecraft.class_6880
import net.minecraft.class_8110

// The world's keepInventory value, remembered while it is temporarily forced on
private var globalKeepInventory = false

/**
 * Every accessor below uses Kotlin's as cast, which throws ClassCastException if the object does
 * not implement the CobbleBadges interface.
 */
var class_1657.cobbleBadgesData: PlayerCobbleBadgesData
    get() = (this as CobbleBadgesPlayer).`cobbleBadges$getPlayerBadges`()
    set(value) {
        (this as CobbleBadgesPlayer).`cobbleBadges$setPlayerBadges`(value)
    }

/**
 * Progress is looked up through the player list for the given player rather than read from the
 * player itself.
 */
fun class_3324.getBadgesProgress(player: class_3222): PlayerProgressManager {
    return (this as CobbleBadgesPlayerList).`cobbleBadges$getBadgesProgress`(player)
}

val class_3222.badgesProgress: PlayerProgressManager
    get() = (this as CobbleBadgesServerPlayer).`cobbleBadges$getBadgesProgress`()

/**
 * Maps are immutable, so adding or removing a source means building a new map and assigning it
 * here.
 */
var class_1657.bypassInvulnerabilityFramesEffects: ImmutableMap<class_2960, Boolean>
    get() = (this as CobbleBadgesPlayer).`cobbleBadges$getBypassInvulnerabilityFramesEffects`()
    set(value) {
        (this as CobbleBadgesPlayer).`cobbleBadges$setBypassInvulnerabilityFramesEffects`(value)
    }

/**
 * Each source contributes a count; captureRetryAmount adds them up.
 */
var class_1657.captureRetryEffects: ImmutableMap<class_2960, Int>
    get() = (this as CobbleBadgesPlayer).`cobbleBadges$getCaptureRetryEffects`()
    set(value) {
        (this as CobbleBadgesPlayer).`cobbleBadges$setCaptureRetryEffects`(value)
    }

var class_1657.creativeFlightEffects: ImmutableMap<class_2960, Boolean>
    get() = (this as CobbleBadgesPlayer).`cobbleBadges$getCreativeFlightEffects`()
    set(value) {
        (this as CobbleBadgesPlayer).`cobbleBadges$setCreativeFlightEffects`(value)
    }

var class_1657.damageTypeImmunityEffects: ImmutableMap<class_2960, class_6880<class_8110>>
    get() = (this as CobbleBadgesPlayer).`cobbleBadges$getDamageTypeImmunityEffects`()
    set(value) {
        (this as CobbleBadgesPlayer).`cobbleBadges$setDamageTypeImmunityEffects`(value)
    }

var class_1657.elytraFlightEffects: ImmutableMap<class_2960, Boolean>
    get() = (this as CobbleBadgesPlayer).`cobbleBadges$getElytraFlightEffects`()
    set(value) {
        (this as CobbleBadgesPlayer).`cobbleBadges$setElytraFlightEffects`(value)
    }

var class_1657.expAllEffects: ImmutableMap<class_2960, Boolean>
    get() = (this as CobbleBadgesPlayer).`cobbleBadges$getExpAllEffects`()
    set(value) {
        (this as CobbleBadgesPlayer).`cobbleBadges$setExpAllEffects`(value)
    }

var class_1657.freezingImmunityEffects: ImmutableMap<class_2960, Boolean>
    get() = (this as CobbleBadgesPlayer).`cobbleBadges$getFreezingImmunityEffects`()
    set(value) {
        (this as CobbleBadgesPlayer).`cobbleBadges$setFreezingImmunityEffects`(value)
    }

var class_1657.igniteOnAttackEffects: ImmutableMap<class_2960, Int>
    get() = (this as CobbleBadgesPlayer).`cobbleBadges$getIgniteOnAttackEffects`()
    set(value) {
        (this as CobbleBadgesPlayer).`cobbleBadges$setIgniteOnAttackEffects`(value)
    }

var class_1657.keepInventoryEffects: ImmutableMap<class_2960, Boolean>
    get() = (this as CobbleBadgesPlayer).`cobbleBadges$getKeepInventoryEffects`()
    set(value) {
        (this as CobbleBadgesPlayer).`cobbleBadges$setKeepInventoryEffects`(value)
    }

var class_1657.mobEffectImmunityEffects: ImmutableMap<class_2960, class_6880<class_1291>>
    get() = (this as CobbleBadgesPlayer).`cobbleBadges$getMobEffectImmunityEffects`()
    set(value) {
        (this as CobbleBadgesPlayer).`cobbleBadges$setMobEffectImmunityEffects`(value)
    }

var class_1657.mobEffectOnAttackEffects: ImmutableMap<class_2960, class_1293>
    get() = (this as CobbleBadgesPlayer).`cobbleBadges$getMobEffectOnAttackEffects`()
    set(value) {
        (this as CobbleBadgesPlayer).`cobbleBadges$setMobEffectOnAttackEffects`(value)
    }

var class_1657.walkOnPowderSnowEffects: ImmutableMap<class_2960, Boolean>
    get() = (this as CobbleBadgesPlayer).`cobbleBadges$getWalkOnPowderSnowEffects`()
    set(value) {
        (this as CobbleBadgesPlayer).`cobbleBadges$setWalkOnPowderSnowEffects`(value)
    }

/**
 * True if at least one source grants it; an empty map gives false. The other Boolean aggregates
 * below work the same way.
 */
val class_1657.canBypassInvulnerabilityFrames: Boolean
    get() = bypassInvulnerabilityFramesEffects.values.any { it }

/**
 * Sources with counts 1 and 2 give 3; an empty map gives 0.
 */
val class_1657.captureRetryAmount: Int
    get() = captureRetryEffects.values.sum()

val class_1657.hasCreativeFlight: Boolean
    get() = creativeFlightEffects.values.any { it }

/**
 * Two sources granting the same damage type both appear here, because the values are not
 * deduplicated.
 */
val class_1657.damageTypeImmunities: ImmutableCollection<class_6880<class_8110>>
    get() = damageTypeImmunityEffects.values

val class_1657.hasElytraFlight: Boolean
    get() = elytraFlightEffects.values.any { it }

val class_1657.hasExpAll: Boolean
    get() = expAllEffects.values.any { it }

val class_1657.hasFreezingImmunity: Boolean
    get() = freezingImmunityEffects.values.any { it }

/**
 * Two sources with 40 and 60 give 100; an empty map gives 0.
 */
val class_1657.igniteOnAttackDuration: Int
    get() = igniteOnAttackEffects.values.sum()

val class_1657.hasKeepInventory: Boolean
    get() = keepInventoryEffects.values.any { it }

val class_1657.mobEffectImmunities: ImmutableCollection<class_6880<class_1291>>
    get() = mobEffectImmunityEffects.values

val class_1657.mobEffectsOnAttack: ImmutableCollection<class_1293>
    get() = mobEffectOnAttackEffects.values

val class_1657.canWalkOnPowderSnow: Boolean
    get() = walkOnPowderSnowEffects.values.any { it }

/**
 * Any recorded tier counts as owning the badge; only a null tier means the badge is missing.
 */
fun class_1657.hasBadge(badge: Badge): Boolean {
    return cobbleBadgesData.getTier(badge) != null
}

/**
 * Must be followed by onKeepInventoryPost for the same player, since this call is what sets the
 * shared saved value.
 */
fun class_3222.onKeepInventoryPre() {
    if (hasKeepInventory) {
        // The saved value is one file-level variable shared by all players, not stored per player.
        globalKeepInventory = method_37908().method_8450().method_8355(class_1928.field_19389)
        // If the rule is already on, nothing is changed, and the post call leaves it untouched.
        if (!globalKeepInventory) {
            method_37908().method_8450().method_20746(class_1928.field_19389).method_20758(
                true,
                field_13995
            )
        }
    }
}

/**
 * The rule is reset to false only when this player has keep inventory and the saved value shows
 * the rule was off, which is exactly the case where the pre call switched it on.
 */
fun class_3222.onKeepInventoryPost() {
    if (hasKeepInventory && !globalKeepInventory) {
        method_37908().method_8450().method_20746(class_1928.field_19389).method_20758(
            false,
            field_13995
        )
    }
}
