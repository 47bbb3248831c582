/*
 * Models a badge with a display name, a category, visibility flags and one or more tiers, each
 * with its own criteria and effects. It resolves the name shown to a player from the tier that
 * player holds, and finds the tier that follows a given one. Tiers can be checked for duplicate
 * indices. Badges are serialized by ID through the registry-checked CODEC, or in full through
 * DIRECT_CODEC. Over the network, encode and decode write and read the ID first and then the body.
 */
package fr.lorravex.cobblebadges.common.api.badge

import com.cobblemon.mod.common.api.text.bold
import com.cobblemon.mod.common.api.text.text
import com.cobblemon.mod.common.util.codec.optionalFieldOfWithDefault
import com.cobblemon.mod.common.util.readIdentifier
import com.cobblemon.mod.common.util.writeIdentifier
import com.mojang.serialization.Codec
import com.mojang.serialization.DataResult
import com.mojang.serialization.codecs.RecordCodecBuilder

import fr.lorravex.cobblebadges.common.CobbleBadges
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffectHolder
import fr.lorravex.cobblebadges.common.api.tier.Tier
import fr.lorravex.cobblebadges.common.utils.extensions.cobbleBadgesData

import net.minecraft.class_1657
import net.minecraft.class_175
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_5250
import net.minecraft.class_8824
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139

data class Badge(
    val name: class_2561,
    val categoryId: class_2960,
    val isHidden: Boolean,
    val isSecret: Boolean,
    val badgeTiers: List<BadgeTier>
) {
    /**
     * The ID is not part of DIRECT_CODEC, so it stays unset until decode or internal code assigns
     * it; encode throws if it is still unset.
     */
    lateinit var id: class_2960
        internal set

    fun getDisplayName(tier: Tier?): class_5250 {
        // The tier prefix appears only on multi-tier badges, giving the tier name, a space, then
        // the badge name. A single-tier badge shows just its name even when a tier is given.
        if (badgeTiers.size > 1 && tier != null) {
            return tier.name.method_27661().method_27693(" ").method_10852(name.method_27661())
        }
        return name.method_27661()
    }

    fun getDisplayName(player: class_1657): class_5250 {
        val tier = player.cobbleBadgesData.getTier(this)
        // A player with no tier on this badge sees "? ? ?" in bold with the name's style if the
        // badge is hidden, and the plain name otherwise.
        if (tier == null) {
            return if (isHidden) {
                "? ? ?".text().bold().method_27696(name.method_10866())
            } else {
                name.method_27661()
            }
        }
        return getDisplayName(tier)
    }

    fun getBadgeTier(tier: Tier?): BadgeTier? {
        // A null tier matches no BadgeTier, so this returns null.
        return badgeTiers.firstOrNull { it.tier.id == tier?.id }
    }

    fun getBadgeTierAfter(tier: Tier?): BadgeTier? {
        // Pairs neighbours by index. With indices 1, 2, 3, passing tier 2 yields tier 3, while
        // passing tier 3 or a tier not on this badge yields null.
        val sortedTiers = badgeTiers.sortedBy { it.tier.index }
        if (tier == null) {
            return sortedTiers.firstOrNull()
        }
        return sortedTiers.windowed(2).firstOrNull { it[0].tier.id == tier.id }?.get(1)
    }

    fun getTiers(): List<Tier> {
        // The ordering comes from Tier's own comparison.
        return badgeTiers.map { it.tier }.sorted()
    }

    fun encode(buffer: class_9129) {
        buffer.writeIdentifier(id)
        DIRECT_STREAM_CODEC.encode(buffer, this)
    }

    fun validate() {
        // Compares each tier against every other one, and throws on the first shared index found.
        getTiers().forEachIndexed { index, tier ->
            val others = getTiers().filterIndexed { otherIndex, _ -> otherIndex != index }
            if (others.any { it.index == tier.index }) {
                throw IllegalArgumentException("A badge must not contains tiers with the same index: [${tier}] & [${tier}]")
            }
        }
    }

    data class BadgeTier(
        var tier: Tier,
        val isHidden: Boolean,
        val isSecret: Boolean,
        val acquiredBy: Map<String, class_175<*>>,
        val effects: List<BadgeEffectHolder<*>>
    ) {
        companion object {
            @JvmField
            val CRITERIA_CODEC: Codec<Map<String, class_175<*>>> =
                Codec.unboundedMap(Codec.STRING, class_175.field_47188)

            /**
             * is_hidden and is_secret fall back to false when absent, while acquired_by and
             * effects must be present.
             */
            @JvmField
            val CODEC: Codec<BadgeTier> = RecordCodecBuilder.create { instance ->
                instance.group(
                    Tier.CODEC.fieldOf("tier").forGetter(BadgeTier::tier),
                    Codec.BOOL.optionalFieldOfWithDefault("is_hidden", false).forGetter(BadgeTier::isHidden),
                    Codec.BOOL.optionalFieldOfWithDefault("is_secret", false).forGetter(BadgeTier::isSecret),
                    CRITERIA_CODEC.fieldOf("acquired_by").forGetter(BadgeTier::acquiredBy),
                    BadgeEffectHolder.CODEC.listOf().fieldOf("effects").forGetter(BadgeTier::effects)
                ).apply(instance, ::BadgeTier)
            }
        }
    }

    companion object {
        @JvmField
        val CODEC: Codec<class_2960> = class_2960.field_25139.flatXmap(
            { badgeId ->
                if (Badges.getById(badgeId) != null) {
                    DataResult.success(badgeId)
                } else {
                    CobbleBadges.LOGGER.warn("Badge not found: $badgeId")
                    DataResult.error { "Unknown badge ID: $badgeId" }
                }
            },
            { DataResult.success(it) }
        )

        @JvmField
        val DIRECT_CODEC: Codec<Badge> = RecordCodecBuilder.create { instance ->
            instance.group(
                class_8824.field_46597.fieldOf("name").forGetter(Badge::name),
                class_2960.field_25139.fieldOf("category").forGetter(Badge::categoryId),
                Codec.BOOL.optionalFieldOfWithDefault("is_hidden", false).forGetter(Badge::isHidden),
                Codec.BOOL.optionalFieldOfWithDefault("is_secret", false).forGetter(Badge::isSecret),
                BadgeTier.CODEC.listOf().fieldOf("tiers").forGetter(Badge::badgeTiers)
            ).apply(instance, ::Badge)
        }

        @JvmField
        val DIRECT_STREAM_CODEC: class_9139<class_9129, Badge> = class_9135.method_56896(DIRECT_CODEC)

        fun decode(buffer: class_9129): Badge {
            // Reads in the same order encode writes: the ID first, then the body.
            val id = buffer.readIdentifier()
            val badge = DIRECT_STREAM_CODEC.decode(buffer)
            badge.id = id
            return badge
        }
    }
}
