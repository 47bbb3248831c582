/*
 * Tracks one player's criterion progress for every badge tier. It raises or lowers the player's
 * badge tier as that progress changes and keeps the client in step. Loading reads the saved JSON
 * and drops unknown badges. It then fills in every current badge and tier, and registers a
 * listener for each unobtained badge criterion and for every point criterion. Awarding or revoking
 * a criterion updates its progress, adds or removes its listener, changes the player's tier
 * through cobbleBadgesData, and flushes a packet. The progress map and the changed set are shared
 * by these paths; flush empties the changed set, and reload stops the old listeners before loading
 * again.
 */
package fr.lorravex.cobblebadges.common.api

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.mojang.serialization.Codec
import com.mojang.serialization.JsonOps
import com.mojang.serialization.codecs.RecordCodecBuilder
import fr.lorravex.cobblebadges.common.CobbleBadges
import fr.lorravex.cobblebadges.common.api.badge.Badge
import fr.lorravex.cobblebadges.common.api.badge.Badges
import fr.lorravex.cobblebadges.common.api.criterion.CobbleBadgesCriterionTrigger
import fr.lorravex.cobblebadges.common.api.point.Point
import fr.lorravex.cobblebadges.common.api.point.Points
import fr.lorravex.cobblebadges.common.api.tier.Tier
import fr.lorravex.cobblebadges.common.api.tier.Tiers
import fr.lorravex.cobblebadges.common.network.packet.s2c.UpdateBadgeProgressPacket
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesChat
import fr.lorravex.cobblebadges.common.utils.extensions.addBadgeListener
import fr.lorravex.cobblebadges.common.utils.extensions.addPointListener
import fr.lorravex.cobblebadges.common.utils.extensions.cobbleBadgesData
import fr.lorravex.cobblebadges.common.utils.extensions.removeBadgeListener
import fr.lorravex.cobblebadges.common.utils.extensions.removeBadgeListeners
import fr.lorravex.cobblebadges.common.utils.extensions.removePointListeners
import fr.lorravex.cobblebadges.common.world.entity.ai.attributes.CobbleBadgesAttributes
import fr.lorravex.cobblebadges.common.world.level.CobbleBadgesGameRules
import java.nio.file.Files
import java.nio.file.Path
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import net.minecraft.class_175
import net.minecraft.class_178
import net.minecraft.class_184
import net.minecraft.class_1928
import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_3324
import net.minecraft.class_5699
import net.minecraft.class_7923
import net.minecraft.class_9139

/**
 * Badge progress of one player, kept per badge and tier like advancement progress. The player list
 * creates it lazily and stores it in `<uuid>.json`; it must not reach `player.badgesProgress` while
 * it is being built, since the list only holds it once the constructor returns.
 */
class PlayerProgressManager(
    private val playerList: class_3324,
    private var player: class_3222,
    private val file: Path,
) {
    /**
     * Progress per badge id; after load it holds an entry for every badge in Badges.all, and
     * getTierProgress adds one for any badge it meets later.
     */
    private val progress: MutableMap<class_2960, BadgeProgress> = HashMap()
    /**
     * Badge ids changed since the last flush; only these go into a packet that is not the first.
     */
    private val progressChanged: MutableSet<class_2960> = HashSet()
    /**
     * True until the first flush and set again by reload, so the next packet carries the full map
     * and replaces the client's copy.
     */
    private var isFirstPacket = true

    init {
        load()
    }

    /**
     * Later sends, chat messages and game-rule reads use the new player; a packet already queued
     * by flush keeps the player it captured.
     */
    fun setPlayer(player: class_3222) {
        this.player = player
    }

    /**
     * A missing file or one that fails to parse leaves the map empty or partial instead of failing
     * the constructor; either way every badge is then filled in and listened for.
     */
    private fun load() {
        if (Files.isRegularFile(file)) {
            try {
                val json = Files.newBufferedReader(file).use { JsonParser.parseReader(it) }
                // resultOrPartial logs the decode error and still yields whatever part of the data
                // decoded.
                Data.CODEC.parse(JsonOps.INSTANCE, json)
                    .resultOrPartial { CobbleBadges.LOGGER.error("Error parsing badge progress $file: $it") }
                    .ifPresent { data ->
                        data.map.forEach { (badgeId, badgeProgress) ->
                            // Progress of a badge the data no longer defines is dropped.
                            if (Badges.getById(badgeId) == null) {
                                CobbleBadges.LOGGER.warn("Ignored progress for unknown badge $badgeId in $file")
                            } else {
                                progress[badgeId] = badgeProgress
                            }
                        }
                    }
            } catch (e: Exception) {
                CobbleBadges.LOGGER.error("Couldn't load badge progress $file", e)
            }
        }
        // Brings saved progress in line with the current badge definitions: removed tiers or
        // criteria disappear, and new ones start unobtained.
        Badges.all.forEach { badge ->
            progress.getOrPut(badge.id) { BadgeProgress(HashMap()) }.update(badge.badgeTiers)
        }
        // Runs after the map is complete, because it reads each criterion's obtained state to
        // decide which criteria still need a listener.
        registerListeners()
    }

    fun save() {
        try {
            // Badges with no obtained criterion are left out of the file, and load recreates them
            // empty; orThrow turns an encoding error into the exception logged below.
            val json = Data.CODEC.encodeStart(JsonOps.INSTANCE, Data(progress.filterValues { it.hasProgress() })).orThrow
            // Creates the folder on first save; any failure is logged and the in-memory progress
            // stays as it is.
            Files.createDirectories(file.parent)
            Files.writeString(file, GSON.toJson(json))
        } catch (e: Exception) {
            CobbleBadges.LOGGER.error("Couldn't save badge progress $file", e)
        }
    }

    /**
     * Rebuilds the progress against the reloaded badges and sends it all again as a first packet.
     */
    fun reload() {
        // Must come before load, which registers listeners again; otherwise the listeners built
        // from the old badge set would stay attached.
        stopListening()
        progress.clear()
        progressChanged.clear()
        // Makes the flush done by updateBadges below send the whole rebuilt map.
        isFirstPacket = true
        load()
        updateBadges()
    }

    fun stopListening() {
        // Walks every entry of class_7923.field_47496 and drops both kinds of listener owned by
        // this manager, whatever criteria they came from.
        class_7923.field_47496.forEach {
            it.removeBadgeListeners(this)
            it.removePointListeners(this)
        }
    }

    /**
     * Obtained criteria get no listener, so they cannot fire again; point criteria are listened
     * for unconditionally and are only removed by stopListening.
     */
    private fun registerListeners() {
        Badges.all.forEach { badge ->
            badge.badgeTiers.forEach { badgeTier ->
                val tierProgress = getTierProgress(badge, badgeTier.tier)
                badgeTier.acquiredBy.forEach { (key, criterion) ->
                    if (tierProgress?.getCriterion(key)?.method_784() != true) {
                        badgeListener(criterion, badge, badgeTier.tier, key, true)
                    }
                }
            }
        }
        Points.all.forEach { point ->
            point.acquiredBy.forEach { criterion -> pointListener(criterion, point) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun badgeListener(criterion: class_175<*>, badge: Badge, tier: Tier, key: String, add: Boolean) {
        val typed = criterion as class_175<class_184>
        // Adding and removing both build the listener from the same conditions, badge, tier and
        // key; add is true while the criterion is still to be obtained.
        val listener = CobbleBadgesCriterionTrigger.BadgeListener(typed.comp_1924(), badge, tier, key)
        if (add) typed.comp_1923().addBadgeListener(this, listener) else typed.comp_1923().removeBadgeListener(this, listener)
    }

    @Suppress("UNCHECKED_CAST")
    private fun pointListener(criterion: class_175<*>, point: Point) {
        val typed = criterion as class_175<class_184>
        typed.comp_1923().addPointListener(this, CobbleBadgesCriterionTrigger.PointListener(typed.comp_1924(), point))
    }

    /**
     * Null only when the badge does not define the tier.
     */
    fun getTierProgress(badge: Badge, tier: Tier): BadgeProgress.TierProgress? {
        // Creates the entry and aligns it with the badge's tiers the first time the badge is asked
        // for.
        val badgeProgress = progress.getOrPut(badge.id) { BadgeProgress(HashMap()).also { it.update(badge.badgeTiers) } }
        return badgeProgress.tiersProgress[tier]
    }

    fun awardBadgeProgress(badge: Badge, tier: Tier, criterionKey: String): Boolean {
        // An unknown tier or criterion key returns false without changing anything.
        val criterion = badge.getBadgeTier(tier)?.acquiredBy?.get(criterionKey) ?: return false
        val tierProgress = getTierProgress(badge, tier) ?: return false
        val wasDone = tierProgress.isDone
        // False when the criterion is already obtained, so a repeated award neither resends nor
        // grants again.
        if (!tierProgress.grantProgress(criterionKey)) return false

        // The criterion is now obtained, so its listener stays off until a revoke adds it back.
        badgeListener(criterion, badge, tier, criterionKey, false)
        progressChanged.add(badge.id)
        // Only the move to done grants the tier: with criteria a and b, awarding b after a turns
        // isDone from false to true and grantTier runs.
        if (!wasDone && tierProgress.isDone) grantTier(badge, tier)
        flush()
        return true
    }

    fun revokeBadgeProgress(badge: Badge, tier: Tier, criterionKey: String): Boolean {
        val criterion = badge.getBadgeTier(tier)?.acquiredBy?.get(criterionKey) ?: return false
        val tierProgress = getTierProgress(badge, tier) ?: return false
        val wasDone = tierProgress.isDone
        // False when the criterion was not obtained.
        if (!tierProgress.revokeProgress(criterionKey)) return false

        // Listening resumes so the criterion can be earned again.
        badgeListener(criterion, badge, tier, criterionKey, true)
        progressChanged.add(badge.id)
        // Only a tier going from done to not done is revoked.
        if (wasDone && !tierProgress.isDone) revokeTier(badge, tier)
        flush()
        return true
    }

    /**
     * Gives every badge its highest done tier above the one the player holds, then sends the
     * progress. A tier the player already holds above its progress (migrated data) is kept.
     */
    fun updateBadges() {
        Badges.all.forEach { badge ->
            val badgeProgress = progress[badge.id] ?: return@forEach
            // Takes the last done tier in getTiers order; grantTier skips it unless it ranks above
            // the held tier, so this never lowers a badge.
            badge.getTiers().lastOrNull { badgeProgress.isDone(it) }?.let { grantTier(badge, it) }
        }
        // Sends even when no tier changed, since after load or reload isFirstPacket is set and the
        // full map goes out.
        flush()
    }

    fun awardPoint(point: Point) {
        // The attribute value is truncated: 2.7 gives 2 points and 0.9 gives none.
        val amount = player.method_45325(CobbleBadgesAttributes.POINT_GAIN_HOLDER).toInt()
        if (amount <= 0) return
        player.cobbleBadgesData.addPoints(player, point, amount)
        if (gameRule(CobbleBadgesGameRules.DO_NOTIFY_POINTS_EARNING)) {
            player.method_7353(cobbleBadgesChat("point_earn", amount, point.name), true)
        }
    }

    private fun grantTier(badge: Badge, tier: Tier) {
        val data = player.cobbleBadgesData
        val currentTier = data.getTier(badge)
        // Tiers only go up here; if the held tier ranks at or above the completed one, nothing
        // changes and nothing is broadcast.
        if (currentTier != null && currentTier >= tier) return
        data.setNewBadgeTier(player, badge, currentTier, tier)
        if (gameRule(CobbleBadgesGameRules.DO_BADGE_EARN_BROADCAST)) {
            playerList.method_43514(cobbleBadgesChat("badge_earn", player.method_5476(), badge.getDisplayName(tier)), false)
        }
    }

    /**
     * Lowers the player to the highest tier still done, or takes the badge when none is.
     */
    private fun revokeTier(badge: Badge, tier: Tier) {
        val data = player.cobbleBadgesData
        // A player without the badge has nothing to lose.
        val currentTier = data.getTier(badge) ?: return
        // Losing progress on a tier above the held one changes nothing.
        if (currentTier < tier) return
        val badgeProgress = progress[badge.id] ?: return
        // Null when no tier is still done, which takes the badge away.
        val newTier = badge.getTiers().lastOrNull { badgeProgress.isDone(it) }
        // If the held tier is still done, for example when the revoked criterion belongs to a
        // lower tier, nothing changes.
        if (newTier == currentTier) return
        data.setNewBadgeTier(player, badge, currentTier, newTier)
        if (gameRule(CobbleBadgesGameRules.DO_BADGE_LOSE_BROADCAST)) {
            // The message names the tier that was lost, not the new one.
            playerList.method_43514(cobbleBadgesChat("badge_lose", player.method_5476(), badge.getDisplayName(currentTier)), false)
        }
    }

    private fun gameRule(key: class_1928.class_4313<class_1928.class_4310>): Boolean =
        player.method_37908().method_8450().method_8355(key)

    /**
     * The first packet carries everything and replaces the client's progress; later ones only the
     * badges that changed. Sending waits for the registries to reach the client.
     */
    private fun flush() {
        // The first packet snapshots the whole map; later ones keep only the ids in
        // progressChanged.
        val changed = if (isFirstPacket) progress.toMap() else progress.filterKeys { it in progressChanged }
        // A first packet is sent even when empty, so the client's progress is replaced once.
        if (!isFirstPacket && changed.isEmpty()) return
        val packet = UpdateBadgeProgressPacket(isFirstPacket, changed)
        // Captured so that a later setPlayer does not redirect the deferred send.
        val target = player
        // The map is taken now; only the send is deferred through doAfterSync.
        CobbleBadges.dataProvider.doAfterSync(target) { packet.sendToPlayer(target) }
        // Cleared at once rather than on delivery, so changes made after this call go into the
        // next packet.
        isFirstPacket = false
        progressChanged.clear()
    }

    class BadgeProgress(val tiersProgress: MutableMap<Tier, TierProgress>) {
        /**
         * Keeps only the given tiers, each with exactly its criteria.
         */
        fun update(badgeTiers: List<Badge.BadgeTier>) {
            // Drops progress for tiers the badge no longer has.
            tiersProgress.keys.retainAll(badgeTiers.map { it.tier }.toSet())
            // Adds an empty TierProgress for each new tier and aligns every tier's criteria with
            // its acquiredBy keys.
            badgeTiers.forEach { tiersProgress.getOrPut(it.tier) { TierProgress() }.update(it.acquiredBy.keys) }
        }

        fun hasProgress(): Boolean = tiersProgress.values.any { it.hasProgress() }

        fun isDone(tier: Tier): Boolean = tiersProgress[tier]?.isDone == true

        class TierProgress(val criteria: MutableMap<String, class_178> = HashMap()) {
            /**
             * Done when every criterion is obtained; a tier without criteria is done.
             */
            val isDone: Boolean
                get() = criteria.values.all { it.method_784() }

            fun update(criterionKeys: Collection<String>) {
                criteria.keys.retainAll(criterionKeys.toSet())
                // New keys start with a fresh class_178; existing ones keep their state.
                criterionKeys.forEach { criteria.putIfAbsent(it, class_178()) }
            }

            fun getCriterion(key: String): class_178? = criteria[key]

            fun hasProgress(): Boolean = criteria.values.any { it.method_784() }

            fun getRemainingCriteria(): List<String> = criteria.filterValues { !it.method_784() }.keys.toList()

            fun getCompletedCriteria(): List<String> = criteria.filterValues { it.method_784() }.keys.toList()

            /**
             * Returns 0f for a tier without criteria even though isDone is true for it; 3 obtained
             * out of 4 gives 0.75.
             */
            fun getCompletedPercentage(): Float =
                if (criteria.isEmpty()) 0f else criteria.values.count { it.method_784() }.toFloat() / criteria.size

            fun grantProgress(key: String): Boolean {
                val criterion = criteria[key]
                // An unknown key or an already obtained criterion returns false and is left
                // unchanged.
                if (criterion == null || criterion.method_784()) return false
                criterion.method_789()
                return true
            }

            fun revokeProgress(key: String): Boolean {
                val criterion = criteria[key]
                // An unknown key or a criterion not yet obtained returns false.
                if (criterion == null || !criterion.method_784()) return false
                criterion.method_790()
                return true
            }

            fun write(buf: class_2540) {
                buf.method_34063(criteria, class_2540::method_10814) { b, criterion -> criterion.method_787(b) }
            }

            companion object {
                /**
                 * Times are written as text in the system default time zone to the second, so
                 * sub-second parts are lost across a save and load.
                 */
                val OBTAINED_TIME_CODEC: Codec<Instant> =
                    class_5699.method_53700(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss Z", Locale.ROOT))
                        .xmap(Instant::from) { it.atZone(ZoneId.systemDefault()) }

                /**
                 * Only obtained criteria are stored, with the time they were obtained.
                 */
                val CODEC: Codec<TierProgress> = RecordCodecBuilder.create { instance ->
                    instance.group(
                        Codec.unboundedMap(Codec.STRING, OBTAINED_TIME_CODEC).xmap<MutableMap<String, class_178>>(
                            { times -> times.mapValuesTo(HashMap()) { class_178(it.value) } },
                            { criteria -> criteria.filterValues { it.method_784() }.mapValues { it.value.method_786()!! } }
                        ).fieldOf("criteria").forGetter(TierProgress::criteria)
                    ).apply(instance, ::TierProgress)
                }

                fun read(buf: class_2540): TierProgress =
                    TierProgress(HashMap(buf.method_34067(class_2540::method_19772, class_178::method_785)))
            }
        }

        companion object {
            /**
             * xmap copies the decoded map into a mutable one so update can change it.
             */
            val CODEC: Codec<BadgeProgress> = Codec.unboundedMap(Tier.CODEC, TierProgress.CODEC)
                .xmap({ BadgeProgress(it.toMutableMap()) }, BadgeProgress::tiersProgress)

            /**
             * Tiers the client does not know are skipped.
             */
            val STREAM_CODEC: class_9139<class_2540, BadgeProgress> = class_9139.method_56437(::write, ::read)

            private fun write(buf: class_2540, badgeProgress: BadgeProgress) {
                buf.method_34063(badgeProgress.tiersProgress, { b, tier -> b.method_10812(tier.id) }) { b, tierProgress ->
                    tierProgress.write(b)
                }
            }

            private fun read(buf: class_2540): BadgeProgress {
                val tiersProgress = HashMap<Tier, TierProgress>()
                // Ids that Tiers.getById resolves to null are dropped.
                buf.method_34067(class_2540::method_10810) { TierProgress.read(it) }.forEach { (id, tierProgress) ->
                    Tiers.getById(id)?.let { tiersProgress[it] = tierProgress }
                }
                return BadgeProgress(tiersProgress)
            }
        }
    }

    class Data(map: Map<class_2960, BadgeProgress>) {
        /**
         * The given map is copied, so changing this one leaves the source untouched.
         */
        val map: MutableMap<class_2960, BadgeProgress> = map.toMutableMap()

        companion object {
            // Keys are badge ids; unknown ids survive decoding and are filtered out by load.
            val CODEC: Codec<Data> = Codec.unboundedMap(class_2960.field_25139, BadgeProgress.CODEC).xmap(::Data, Data::map)
        }
    }

    companion object {
        private val GSON = GsonBuilder().setPrettyPrinting().create()
    }
}
