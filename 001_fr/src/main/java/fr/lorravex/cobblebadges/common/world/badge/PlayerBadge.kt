/*
 * Pairs a badge with a player's tier in it and an on/off flag, and drives that badge's effects,
 * tooltip and storage. Each mutator sets its field first and then calls updateBadgeEffects, so
 * attribute and mob effect badges re-apply with the new values. tick runs the badge's per-tick
 * behaviour from the same state. CODEC reads and writes saved data with range checks and defaults,
 * while STREAM_CODEC sends the same three fields over the network.
 */
package fr.lorravex.cobblebadges.common.world.badge

import com.cobblemon.mod.common.api.text.gray
import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder

import fr.lorravex.cobblebadges.common.CobbleBadges
import fr.lorravex.cobblebadges.common.core.registries.CobbleBadgesRegistries
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesBadge
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesTier
import fr.lorravex.cobblebadges.common.utils.extensions.getBadgeManager
import fr.lorravex.cobblebadges.common.utils.extensions.getCapturePoints

import java.util.Optional

import net.minecraft.class_1657
import net.minecraft.class_2509
import net.minecraft.class_2520
import net.minecraft.class_2561
import net.minecraft.class_2564
import net.minecraft.class_5250
import net.minecraft.class_5455
import net.minecraft.class_5699
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139

class PlayerBadge(val badge: Badge, var tier: Int, var isActive: Boolean) {

    fun getHoverName(): class_5250 {
        return cobbleBadgesBadge(cobbleBadgesTier(tier), badge.name).method_54663(badge.color)
    }

    fun getDisplayName(): class_5250 {
        // Built from the hover name, so it carries the same tier label and badge colour.
        return class_2564.method_10885(getHoverName())
    }

    fun save(registryAccess: class_5455): class_2520 {
        return CODEC.encodeStart(
            registryAccess.method_57093(class_2509.field_11560),
            this
        ).getOrThrow()
    }

    /**
     * Immune badges receive the tier and flag and gate each tier themselves. Any other badge ticks
     * only when it has a tier above 0 and is active.
     */
    fun tick(player: class_1657) {
        if (badge is MobEffectImmuneBadge) {
            badge.tick(player, tier, isActive)
        } else if (tier > 0 && isActive) {
            badge.tick(player)
        }
    }

    fun updateBadgeEffects(player: class_1657) {
        // The two checks are independent, so a badge that implements both interfaces gets both
        // updates.
        if (badge is AttributeBadge) {
            badge.updateAttributes(player, tier, isActive)
        }
        if (badge is MobEffectBadge) {
            badge.applyEffects(player, tier, isActive)
        }
    }

    fun tierUp(player: class_1657) {
        tier++
        updateBadgeEffects(player)
    }

    fun setTier(tier: Int, player: class_1657) {
        // Clamped to the badge's maximum: with maxTier 3, setTier(5, player) stores 3.
        this.tier = tier.coerceAtMost(badge.maxTier)
        updateBadgeEffects(player)
    }

    fun activate(state: Boolean, player: class_1657) {
        this.isActive = state
        updateBadgeEffects(player)
    }

    fun createTooltipComponents(player: class_1657): List<class_2561> {
        val tooltipComponents = mutableListOf<class_2561>()

        when (badge) {
            is ElementalTypeBadge -> {
                // Elemental badges append the player's points for their type in grey after the
                // name, and the capture badge appends capture points the same way.
                tooltipComponents.add(getHoverName().method_10852(" (${player.getBadgeManager().getTypePoints(badge.elementalType)})".gray()))
            }
            Badges.CAPTURE -> {
                tooltipComponents.add(getHoverName().method_10852(" (${player.getCapturePoints()})".gray()))
            }
            else -> {
                tooltipComponents.add(getHoverName())
            }
        }

        // At tier 0 these three sections are skipped, but the custom tooltip below is still
        // requested with tier 0.
        if (badge is AttributeBadge && tier != 0) {
            badge.getAttributesTooltip(tier).forEach { tooltipComponents.add(it) }
        }

        if (badge is MobEffectBadge && tier != 0) {
            badge.getMobEffectsTooltip(tier).forEach { tooltipComponents.add(it) }
        }

        if (badge is MobEffectImmuneBadge && tier != 0) {
            badge.getMobEffectsImmunityTooltip(tier).forEach { tooltipComponents.add(it) }
        }

        badge.getCustomEffectTooltip(tier).forEach { tooltipComponents.add(it) }

        return tooltipComponents
    }

    /**
     * Only badge and tier are used, matching equals, so copies that differ only in isActive are
     * equal. Example: the hash is 31 * badge.hashCode() + tier.
     */
    override fun hashCode(): Int {
        var result = badge.hashCode()
        result = 31 * result + tier
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlayerBadge

        if (badge != other.badge) return false
        if (tier != other.tier) return false

        return true
    }

    companion object {
        /**
         * Built lazily on first use, so the badge registry's codec is fetched only then. A saved
         * tier outside 0..5 fails decoding. A missing tier reads as 0 and a missing isActive reads
         * as true.
         */
        val CODEC: Codec<PlayerBadge> = Codec.lazyInitialized {
            RecordCodecBuilder.create {
                it.group(
                    CobbleBadgesRegistries.BADGE.method_39673().fieldOf("id").forGetter(PlayerBadge::badge),
                    class_5699.method_48766(0, 5).fieldOf("tier").orElse(0).forGetter(PlayerBadge::tier),
                    Codec.BOOL.fieldOf("isActive").orElse(true).forGetter(PlayerBadge::isActive)
                ).apply(it, ::PlayerBadge)
            }
        }

        val STREAM_CODEC = object : class_9139<class_9129, PlayerBadge> {
            val BADGE_STREAM_CODEC = class_9135.method_56365(CobbleBadgesRegistries.Keys.BADGE)

            // Fields must be read in the same order encode writes them. This path does not range
            // check the tier.
            override fun decode(buf: class_9129): PlayerBadge {
                val badge = BADGE_STREAM_CODEC.decode(buf)
                val tier = buf.method_10816()
                val isActive = buf.readBoolean()
                return PlayerBadge(badge, tier, isActive)
            }

            override fun encode(buf: class_9129, playerBadge: PlayerBadge) {
                BADGE_STREAM_CODEC.encode(buf, playerBadge.badge)
                buf.method_10804(playerBadge.tier)
                buf.method_52964(playerBadge.isActive)
            }
        }

        /**
         * Invalid data is logged with the codec's error message. resultOrPartial then returns any
         * partial result the codec recovered, or an empty Optional.
         */
        fun parse(registryAccess: class_5455, tag: class_2520): Optional<PlayerBadge> {
            return CODEC.parse(
                registryAccess.method_57093(class_2509.field_11560), tag
            ).resultOrPartial { string ->
                CobbleBadges.LOGGER.error("Tried to load invalid badge: '{}'", string)
            }
        }
    }
}
