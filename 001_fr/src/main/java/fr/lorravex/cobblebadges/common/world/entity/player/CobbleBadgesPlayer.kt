/*
 * Declares the accessors a player object exposes for its badge data and for a set of badge-driven
 * effects, each effect set held as an ImmutableMap keyed by class_2960. Every map has a getter and
 * a matching setter. Because the maps cannot be edited, a change means building a new map and
 * passing it to the setter, not altering the one returned.
 */
package fr.lorravex.cobblebadges.common.world.entity.player

import com.google.common.collect.ImmutableMap

import fr.lorravex.cobblebadges.common.api.PlayerCobbleBadgesData

import net.minecraft.class_1291
import net.minecraft.class_1293
import net.minecraft.class_2960
import net.minecraft.class_6880
import net.minecraft.class_8110

interface CobbleBadgesPlayer {
    /**
     * Badge data is read and replaced as one whole PlayerCobbleBadgesData object through this
     * pair.
     */
    fun `cobbleBadges$getPlayerBadges`(): PlayerCobbleBadgesData
    fun `cobbleBadges$setPlayerBadges`(playerCobbleBadgesData: PlayerCobbleBadgesData)

    /**
     * Each map holds a single value per class_2960 key, so one map keeps at most one flag for a
     * given key.
     */
    fun `cobbleBadges$getBypassInvulnerabilityFramesEffects`(): ImmutableMap<class_2960, Boolean>
    fun `cobbleBadges$setBypassInvulnerabilityFramesEffects`(effects: ImmutableMap<class_2960, Boolean>)
    /**
     * The capture-retry and ignite-on-attack maps carry an Int per key rather than a flag.
     */
    fun `cobbleBadges$getCaptureRetryEffects`(): ImmutableMap<class_2960, Int>
    fun `cobbleBadges$setCaptureRetryEffects`(effects: ImmutableMap<class_2960, Int>)
    fun `cobbleBadges$getCreativeFlightEffects`(): ImmutableMap<class_2960, Boolean>
    fun `cobbleBadges$setCreativeFlightEffects`(effects: ImmutableMap<class_2960, Boolean>)
    /**
     * The damage-type and mob-effect immunity maps store a class_6880 wrapping class_8110 or
     * class_1291 for each key.
     */
    fun `cobbleBadges$getDamageTypeImmunityEffects`(): ImmutableMap<class_2960, class_6880<class_8110>>
    fun `cobbleBadges$setDamageTypeImmunityEffects`(effects: ImmutableMap<class_2960, class_6880<class_8110>>)
    fun `cobbleBadges$getElytraFlightEffects`(): ImmutableMap<class_2960, Boolean>
    fun `cobbleBadges$setElytraFlightEffects`(effects: ImmutableMap<class_2960, Boolean>)
    fun `cobbleBadges$getExpAllEffects`(): ImmutableMap<class_2960, Boolean>
    fun `cobbleBadges$setExpAllEffects`(effects: ImmutableMap<class_2960, Boolean>)
    fun `cobbleBadges$getFreezingImmunityEffects`(): ImmutableMap<class_2960, Boolean>
    fun `cobbleBadges$setFreezingImmunityEffects`(effects: ImmutableMap<class_2960, Boolean>)
    fun `cobbleBadges$getIgniteOnAttackEffects`(): ImmutableMap<class_2960, Int>
    fun `cobbleBadges$setIgniteOnAttackEffects`(effects: ImmutableMap<class_2960, Int>)
    fun `cobbleBadges$getKeepInventoryEffects`(): ImmutableMap<class_2960, Boolean>
    fun `cobbleBadges$setKeepInventoryEffects`(effects: ImmutableMap<class_2960, Boolean>)
    fun `cobbleBadges$getMobEffectImmunityEffects`(): ImmutableMap<class_2960, class_6880<class_1291>>
    fun `cobbleBadges$setMobEffectImmunityEffects`(mobEffects: ImmutableMap<class_2960, class_6880<class_1291>>)
    /**
     * Unlike the other maps, this one holds a whole class_1293 per key.
     */
    fun `cobbleBadges$getMobEffectOnAttackEffects`(): ImmutableMap<class_2960, class_1293>
    fun `cobbleBadges$setMobEffectOnAttackEffects`(mobEffects: ImmutableMap<class_2960, class_1293>)
    fun `cobbleBadges$getWalkOnPowderSnowEffects`(): ImmutableMap<class_2960, Boolean>
    fun `cobbleBadges$setWalkOnPowderSnowEffects`(effects: ImmutableMap<class_2960, Boolean>)
}
