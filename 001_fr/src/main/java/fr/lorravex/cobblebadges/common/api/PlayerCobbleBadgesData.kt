/*
 * Holds one player's badge tiers, point totals and per-effect state, keyed by identifier. Every
 * mutator first edits these maps, then applies or removes effects on the player through each
 * effect's holder, and finally stores a fresh copy of the whole object into the player's
 * cobbleBadgesData. checkData reconciles the stored data with the Badges registry and must run
 * checkTiers before checkEffects. The codecs write the same three maps to NBT for saving and to a
 * buffer for the network.
 */
package fr.lorravex.cobblebadges.common.api

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import fr.lorravex.cobblebadges.common.CobbleBadges
import fr.lorravex.cobblebadges.common.api.badge.Badge
import fr.lorravex.cobblebadges.common.api.badge.Badges
import fr.lorravex.cobblebadges.common.api.criterion.CobbleBadgesCriteriaTriggers
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffectHolder
import fr.lorravex.cobblebadges.common.api.effect.PlayerBadgeEffect
import fr.lorravex.cobblebadges.common.api.point.Point
import fr.lorravex.cobblebadges.common.api.tier.Tier
import fr.lorravex.cobblebadges.common.utils.CobbleBadgesMigrator
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import fr.lorravex.cobblebadges.common.utils.extensions.cobbleBadgesData
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap
import java.util.Optional
import kotlin.jvm.JvmField
import kotlin.jvm.optionals.getOrNull
import net.minecraft.class_2487
import net.minecraft.class_2509
import net.minecraft.class_2520
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_7225
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139

/**
 * Badges map to the tier reached, points map to an amount, and effects are keyed by their holder's
 * id, which is the key CODEC rebuilds on load.
 */
data class PlayerCobbleBadgesData(
    val badges: MutableMap<class_2960, Tier>,
    val points: Object2IntOpenHashMap<class_2960>,
    val effects: MutableMap<class_2960, PlayerBadgeEffect<*>>
) {

    constructor() : this(mutableMapOf(), Object2IntOpenHashMap(), mutableMapOf())

    /**
     * Ids unknown to the registry map to a null key, and mapKeys merges all of them into one
     * entry. That entry fails the category test and is dropped, so only registered badges are
     * returned.
     */
    fun getUnlockedBadgesInCategory(categoryId: class_2960) =
        badges.mapKeys { Badges.getById(it.key) }
            .filterKeys { it?.categoryId == categoryId }
            .keys
            .filterNotNull()

    /**
     * Gives the player's stored state for each effect of the tier, skips effects the player has no
     * entry for, and returns an empty list for a null tier.
     */
    fun getEffectsFromBadgeTier(badgeTier: Badge.BadgeTier?): List<PlayerBadgeEffect<*>> {
        val effectHolders = badgeTier?.effects ?: return listOf()
        return effectHolders.mapNotNull { effects[it.id] }
    }

    fun getTier(badge: Badge): Tier? = badges[badge.id]
    /**
     * Passes null as the current tier when the player doesn't hold the badge.
     */
    fun getNextTier(badge: Badge): Tier? = badge.getBadgeTierAfter(getTier(badge))?.tier

    fun isMaxTier(badge: Badge): Boolean = getNextTier(badge) == null

    fun getCompletedPercentage(): Float {
        // Counts every non-secret tier of every non-secret badge.
        val totalNoSecretTiers = Badges.all
            .filterNot { it.isSecret }
            .flatMap { it.badgeTiers }
            .filterNot { it.isSecret }
            .map { it.tier }
            .size

        var completedTiers = 0
        // For each held non-secret badge, counts the non-secret tiers at or below the player's
        // tier. A badge with tiers 1, 2 and 3 held at tier 2 adds 2, and 4 such tiers out of 10 in
        // total gives 0.4.
        badges.keys.mapNotNull { Badges.getById(it) }.filterNot { it.isSecret }.forEach { badge ->
            getTier(badge)?.let { currentTier ->
                badge.badgeTiers.filterNot { it.isSecret }.map { it.tier }.forEach { maxTier ->
                    if (currentTier >= maxTier) completedTiers++
                }
            }
        }

        // Both counts leave out secret badges and tiers, so the result stays within 0 to 1. With
        // no non-secret tiers nothing can be completed, which gives 0.
        if (totalNoSecretTiers == 0) return 0f
        return completedTiers.toFloat() / totalNoSecretTiers.toFloat()
    }

    fun setPoints(player: class_3222, point: Point, amount: Int) {
        // A zero or negative amount removes the entry. getInt then falls back to the map's default
        // return value, which is 0 unless changed, so setting 5 and then adding -7 leaves no
        // entry.
        if (amount > 0) points[point.id] = amount
        else points.removeInt(point.id)
        // The copy is stored before the trigger runs, and the trigger is handed this live
        // instance.
        player.cobbleBadgesData = deepCopy()
        CobbleBadgesCriteriaTriggers.POINTS_OWNED.trigger(player, this)
    }

    fun addPoints(player: class_3222, point: Point, amount: Int) {
        setPoints(player, point, points.getInt(point.id) + amount)
    }

    /**
     * The old tier's effects are removed only when fromTier is above 0. The badge entry is then
     * set, or removed for a null toTier, and the new tier's effects are added as fresh active
     * states that replace any stored value. updateEffects runs last to reconcile what is applied.
     */
    fun setNewBadgeTier(player: class_3222, badge: Badge, fromTier: Tier?, toTier: Tier?) {
        if (fromTier != null && fromTier > 0) badge.badgeTiers
            .find { it.tier == fromTier }?.effects?.forEach { this.deleteEffect(player, it) }

        if (toTier != null) badges[badge.id] = toTier else badges.remove(badge.id)

        badge.badgeTiers.find { it.tier == toTier }?.effects?.forEach { this.addEffect(player, it) }
        this.updateEffects(player)
        player.cobbleBadgesData = deepCopy()
    }

    fun addEffect(player: class_3222, effect: PlayerBadgeEffect<*>) {
        // Any entry under the same holder id is replaced.
        this.effects[effect.effectHolder.id] = effect
        // Only active effects are applied, and an empty value is passed as null.
        if (effect.isActive) effect.effectHolder.applyTo(player, effect.value.getOrNull())
        player.cobbleBadgesData = deepCopy()
    }

    fun addEffect(player: class_3222, effectHolder: BadgeEffectHolder<*>) =
        this.addEffect(player, PlayerBadgeEffect(effectHolder, true))

    fun deleteEffect(player: class_3222, effectId: class_2960) {
        // The holder is called only when an entry existed. The copy is written in either case.
        effects.remove(effectId)?.let { effect -> effect.effectHolder.deleteFrom(player) }
        player.cobbleBadgesData = deepCopy()
    }

    fun deleteEffect(player: class_3222, effectHolder: BadgeEffectHolder<*>) =
        deleteEffect(player, effectHolder.id)

    fun toggleEffect(player: class_3222, effectId: class_2960, state: Boolean) {
        val effect = effects[effectId]

        effect?.let {
            // Returns from the whole method, so an unchanged state skips the copy below. An
            // unknown id skips the change but still writes the copy.
            if (it.isActive == state) return
            it.isActive = state

            when (it.isActive) {
                true -> it.effectHolder.applyTo(player, it.value.getOrNull())
                false -> it.effectHolder.removeFrom(player)
            }
        }

        player.cobbleBadgesData = deepCopy()
    }

    fun adjustEffect(player: class_3222, effectId: class_2960, newValue: Double) {
        val effect = effects[effectId]

        effect?.let {
            // An equal value returns early without writing the copy. An empty value never equals
            // newValue, so it is always set.
            if (it.value.getOrNull() == newValue) return

            it.value = Optional.of(newValue)

            // Removing before reapplying makes the holder apply the new value. Inactive effects
            // only store it until they are toggled on.
            if (it.isActive) {
                it.effectHolder.removeFrom(player)
                it.effectHolder.applyTo(player, it.value.getOrNull())
            }
        }

        player.cobbleBadgesData = deepCopy()
    }

    fun toggleBadge(player: class_3222, badgeId: class_2960, state: Boolean) {
        // An unknown badge, or a tier the badge doesn't define, returns without writing the copy.
        val badge = Badges.getById(badgeId) ?: return
        val badgeTier = badge.getBadgeTier(this.getTier(badge)) ?: return

        // Each toggle writes its own copy.
        badgeTier.effects.forEach { toggleEffect(player, it.id, state) }

        player.cobbleBadgesData = deepCopy()
    }

    fun checkData(player: class_3222) {
        // Dropping invalid badges first means checkEffects derives the expected effects from valid
        // tiers only.
        this.checkTiers(player)
        this.checkEffects(player)
        this.removeOldEffects(player)
    }

    fun checkEffects(player: class_3222) {
        // Holds the ids of every effect belonging to a tier the player currently holds.
        val expectedEffectsId = mutableSetOf<class_2960>()
        Badges.all.forEach { badge ->
            val tier = getTier(badge) ?: return@forEach
            val badgeTier = badge.getBadgeTier(tier) ?: return@forEach
            badgeTier.effects.forEach { newEffect ->
                expectedEffectsId.add(newEffect.id)

                val currentEffect = effects[newEffect.id]

                // A missing effect is added as active. A stored effect whose holder differs from
                // the registry's holder is deleted and replaced by the new holder, keeping the old
                // active flag and value.
                if (currentEffect == null) {
                    this.addEffect(player, newEffect)
                } else if (currentEffect.effectHolder != newEffect) {
                    this.deleteEffect(player, currentEffect.effectHolder)
                    this.addEffect(
                        player,
                        PlayerBadgeEffect(newEffect, currentEffect.isActive, currentEffect.value)
                    )
                }
            }
        }

        // The set difference is a new set, so deleting entries does not change the set being
        // iterated.
        val toRemove = this.effects.keys - expectedEffectsId
        toRemove.forEach { this.deleteEffect(player, it) }

        this.updateEffects(player)
    }

    fun checkTiers(player: class_3222) {
        // The explicit iterator lets entries be removed during the loop. Removing through the map
        // itself mid-iteration would throw ConcurrentModificationException on the standard Java
        // maps built here.
        badges.iterator().apply {
            while (this.hasNext()) {
                val (badgeId, tier) = this.next()
                val badge = Badges.getById(badgeId)

                if (badge == null) {
                    this.remove()
                    CobbleBadges.LOGGER.warn("${player.method_5477()} had a wrong badge '$badgeId', removed!")
                    continue
                }

                // The badge exists, but the stored tier is not one it defines.
                if (badge.getBadgeTier(tier) == null) {
                    this.remove()
                    CobbleBadges.LOGGER.warn("${player.method_5477()} had a wrong tier '${tier.id}' in badge '$badgeId', removed!")
                }
            }
        }

        player.cobbleBadgesData = deepCopy()
    }

    // Badges / Effects migration: strips the legacy type-named modifiers from every attribute
    fun removeOldEffects(player: class_3222) {
        // Works on the player only. Neither the maps nor the stored copy are changed.
        player.method_6127().field_23709.values.forEach { instance ->
            instance.method_6200(cobbleBadgesResource("bug"))
            instance.method_6200(cobbleBadgesResource("dark"))
            instance.method_6200(cobbleBadgesResource("dragon"))
            instance.method_6200(cobbleBadgesResource("electric"))
            instance.method_6200(cobbleBadgesResource("fairy"))
            instance.method_6200(cobbleBadgesResource("fighting"))
            instance.method_6200(cobbleBadgesResource("fire"))
            instance.method_6200(cobbleBadgesResource("flying"))
            instance.method_6200(cobbleBadgesResource("ghost"))
            instance.method_6200(cobbleBadgesResource("grass"))
            instance.method_6200(cobbleBadgesResource("ground"))
            instance.method_6200(cobbleBadgesResource("psychic"))
            instance.method_6200(cobbleBadgesResource("rock"))
            instance.method_6200(cobbleBadgesResource("steel"))
            instance.method_6200(cobbleBadgesResource("water"))
        }
    }

    /**
     * Effects that are inactive but still correctly applied are removed. Active effects that are
     * missing or applied with a different value are applied again. No copy is written here, so
     * callers store it.
     */
    fun updateEffects(player: class_3222) {
        this.effects.values
            .filter { !it.isActive && it.effectHolder.isCorrectlyApplied(player, it.value.getOrNull()) }
            .forEach { it.effectHolder.removeFrom(player) }

        this.effects.values
            .filter { it.isActive && !it.effectHolder.isCorrectlyApplied(player, it.value.getOrNull()) }
            .forEach { it.effectHolder.applyTo(player, it.value.getOrNull()) }
    }

    fun savePlayerData(registryAccess: class_7225.class_7874): class_2520 {
        // orThrow throws if encoding fails.
        val tag = CODEC.encodeStart(registryAccess.method_57093(class_2509.field_11560), this).orThrow

        // data_version holding CobbleBadgesMigrator.VERSION is added only when the result is a
        // compound.
        if (tag is class_2487) {
            tag.method_10569("data_version", CobbleBadgesMigrator.VERSION)
        }

        return tag
    }

    /**
     * The three maps are copied, so later puts and removes here don't reach the copy. The
     * PlayerBadgeEffect objects are shared, so changes to isActive or value made by toggleEffect
     * and adjustEffect show in both.
     */
    fun deepCopy() = this.copy(badges.toMutableMap(), Object2IntOpenHashMap(points), effects.toMutableMap())

    companion object {
        // Decoding wraps the result in a mutable map, and encoding passes the map through
        // unchanged.
        @JvmField
        val BADGES_CODEC: Codec<MutableMap<class_2960, Tier>> = Codec.unboundedMap(
            Badge.CODEC,
            Tier.CODEC
        ).xmap({ it.toMutableMap() }, { it })

        // Decoded maps are turned into fastutil maps so that getInt and removeInt work on them.
        @JvmField
        val POINTS_CODEC: Codec<Object2IntOpenHashMap<class_2960>> = Codec.unboundedMap(
            Point.CODEC,
            Codec.INT
        ).xmap({ Object2IntOpenHashMap(it) }, { it })

        // Effects are written as a list and rebuilt into a map keyed by holder id. When two
        // entries share an id, associateBy keeps the last one.
        @JvmField
        val CODEC: Codec<PlayerCobbleBadgesData> = RecordCodecBuilder.create { instance ->
            instance.group(
                BADGES_CODEC.fieldOf("badges")
                    .forGetter(PlayerCobbleBadgesData::badges),
                POINTS_CODEC.fieldOf("points")
                    .forGetter(PlayerCobbleBadgesData::points),
                PlayerBadgeEffect.CODEC.listOf()
                    .xmap({ it.associateBy { it.effectHolder.id }.toMutableMap() }, { it.values.toList() })
                    .fieldOf("effects")
                    .forGetter(PlayerCobbleBadgesData::effects)
            ).apply(instance, ::PlayerCobbleBadgesData)
        }

        // Each map factory receives an int. points uses it as the expected size, and the other two
        // ignore it.
        @JvmField
        val STREAM_CODEC: class_9139<class_9129, PlayerCobbleBadgesData> = class_9139.method_56436(
            class_9135.method_56377(
                { mutableMapOf() },
                class_2960.field_48267,
                Tier.STREAM_CODEC
            ), PlayerCobbleBadgesData::badges,
            class_9135.method_56377(
                { Object2IntOpenHashMap(it) },
                class_2960.field_48267,
                class_9135.field_49675
            ), PlayerCobbleBadgesData::points,
            class_9135.method_56377(
                { mutableMapOf() },
                class_2960.field_48267,
                PlayerBadgeEffect.STREAM_CODEC
            ), PlayerCobbleBadgesData::effects,
            ::PlayerCobbleBadgesData
        )

        fun parsePlayerData(registryAccess: class_7225.class_7874, tag: class_2487): Optional<PlayerCobbleBadgesData> {
            // The tag is migrated in place before parsing.
            CobbleBadgesMigrator.migrate(tag)

            // The data is read from the CobbleBadges entry of the given tag, not from the tag
            // itself.
            val cobblebadgesTag = tag.method_10562("CobbleBadges")

            // Errors are logged. A partial result is returned when one can be built, and an empty
            // Optional otherwise.
            return CODEC.parse(registryAccess.method_57093(class_2509.field_11560), cobblebadgesTag)
                .resultOrPartial { CobbleBadges.LOGGER.error(it) }
        }
    }
}
