/*
 * Registers the cobblebadges command tree with a Brigadier dispatcher and carries out two groups
 * of admin actions: granting or revoking badge tiers and single criteria for players, and setting,
 * giving or taking points. Each executable node reads its parsed arguments and passes them to
 * performBadge, performBadgeCriterion or performPoint. Those helpers loop over the targeted
 * players and hand each per-player change to a BadgeAction or PointAction constant. The badge
 * helpers count the changes that went through and throw a command exception when there were none;
 * otherwise they send a success message. The point helper always reports success, with message
 * keys built by adding suffixes to the action's key.
 */
package fr.lorravex.cobblebadges.common.command

import com.cobblemon.mod.common.api.text.text
import com.cobblemon.mod.common.util.permission
import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.arguments.IntegerArgumentType
import com.mojang.brigadier.arguments.StringArgumentType
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType
import com.mojang.brigadier.exceptions.Dynamic3CommandExceptionType
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType
import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import fr.lorravex.cobblebadges.common.api.badge.Badge
import fr.lorravex.cobblebadges.common.api.point.Point
import fr.lorravex.cobblebadges.common.api.point.Points
import fr.lorravex.cobblebadges.common.api.tier.Tier
import fr.lorravex.cobblebadges.common.api.tier.Tiers
import fr.lorravex.cobblebadges.common.command.arguments.BadgeArgument
import fr.lorravex.cobblebadges.common.command.arguments.PointArgument
import fr.lorravex.cobblebadges.common.command.arguments.TierArgument
import fr.lorravex.cobblebadges.common.command.permission.CobbleBadgesPermissions
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesCommand
import fr.lorravex.cobblebadges.common.utils.extensions.badgesProgress
import fr.lorravex.cobblebadges.common.utils.extensions.cobbleBadgesData
import net.minecraft.class_124
import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_2172
import net.minecraft.class_2186
import net.minecraft.class_2561
import net.minecraft.class_2564
import net.minecraft.class_3222
import java.util.concurrent.CompletableFuture

/**
 * Holds no per-run state; the three exception types below are created once and reused by every
 * command invocation.
 */
object CobbleBadgesCommand {
    /**
     * The argument is cast straight back to class_2561, so callers must pass a message that is
     * already built; any other type fails with a ClassCastException when create runs this lambda.
     */
    val ERROR_NO_ACTION_PERFORMED = DynamicCommandExceptionType { it as class_2561 }
    /**
     * Thrown by performBadgeCriterion when the key is not in the badge tier's acquiredBy map. That
     * caller fills the three slots with the badge's display name for the tier, the badge id in
     * gray brackets and the raw criterion key, in that order.
     */
    val ERROR_CRITERION_NOT_FOUND = Dynamic3CommandExceptionType { badge, tier, criterion ->
        class_2561.method_54159(
            "commands.cobblebadges.badge.criterionNotFound",
            badge,
            tier,
            criterion
        )
    }
    /**
     * Thrown before any player is touched when badge.getBadgeTier(tier) is null. The first slot
     * gets the badge id in gray brackets and the second gets the Tier object itself.
     */
    val ERROR_TIER_NOT_EXISTING = Dynamic2CommandExceptionType { badge, tier ->
        class_2561.method_54159(
            "commands.cobblebadges.badge.tierNotExisting",
            badge,
            tier
        )
    }

    /**
     * Builds the whole tree in one expression and registers it a single time. Each literal applies
     * its own permission through the permission extension, so every level of the path has its own
     * node to configure, e.g. point give sits under COBBLE_BADGES, COBBLE_BADGES_POINT and
     * COBBLE_BADGES_POINT_GIVE.
     */
    fun register(dispatcher: CommandDispatcher<class_2168>) {
        // Badge commands follow the shape badge grant|revoke <targets> <badge>, then either only
        // <tier> [criterion] or until <tier>. Grant also runs on just <badge>, but revoke does
        // not. Point commands follow set|give|take <targets>, then either all <amount> or <point>
        // <amount>. IntegerArgumentType.integer(0) rejects negative amounts while parsing. The
        // criterion is a greedy string and takes the rest of the input, spaces included. Only the
        // only <tier> nodes attach suggestTiers.
        val command = class_2170.method_9247("cobblebadges")
            .permission(CobbleBadgesPermissions.COBBLE_BADGES)
            .then(
                class_2170.method_9247("badge")
                    .permission(CobbleBadgesPermissions.COBBLE_BADGES_BADGE)
                    .then(
                        class_2170.method_9247("grant")
                            .permission(CobbleBadgesPermissions.COBBLE_BADGES_BADGE_GRANT)
                            .then(
                                class_2170.method_9244("targets", class_2186.method_9308())
                                    .then(
                                        class_2170.method_9244("badge", BadgeArgument.badge())
                                            .executes { context ->
                                                val badge = BadgeArgument.getBadge(context, "badge")
                                                // With no tier given, grant acts on the badge's last
                                                // tier, and performOnLowerTiers spreads it across
                                                // every lower global tier. badge.getTiers().last()
                                                // throws if the badge has no tiers.
                                                performBadge(
                                                    context.source,
                                                    class_2186.method_9312(context, "targets"),
                                                    BadgeAction.GRANT,
                                                    badge,
                                                    badge.getTiers().last(),
                                                    true
                                                )
                                            }
                                            .then(
                                                class_2170.method_9247("only")
                                                    .then(
                                                        class_2170.method_9244("tier", TierArgument.tier())
                                                            .suggests { context, builder ->
                                                                suggestTiers(context, builder)
                                                            }
                                                            .executes { context ->
                                                                performBadge(
                                                                    context.source,
                                                                    class_2186.method_9312(context, "targets"),
                                                                    BadgeAction.GRANT,
                                                                    BadgeArgument.getBadge(context, "badge"),
                                                                    TierArgument.getTier(context, "tier"),
                                                                    false
                                                                )
                                                            }
                                                            .then(
                                                                class_2170.method_9244("criterion", StringArgumentType.greedyString())
                                                                    .suggests { context, builder ->
                                                                        suggestCriteria(context, builder)
                                                                    }
                                                                    .executes { context ->
                                                                        performBadgeCriterion(
                                                                            context.source,
                                                                            class_2186.method_9312(context, "targets"),
                                                                            BadgeAction.GRANT,
                                                                            BadgeArgument.getBadge(context, "badge"),
                                                                            TierArgument.getTier(context, "tier"),
                                                                            StringArgumentType.getString(context, "criterion")
                                                                        )
                                                                    }
                                                            )
                                                    )
                                            )
                                            .then(
                                                class_2170.method_9247("until")
                                                    .then(
                                                        class_2170.method_9244("tier", TierArgument.tier())
                                                            .executes { context ->
                                                                performBadge(
                                                                    context.source,
                                                                    class_2186.method_9312(context, "targets"),
                                                                    BadgeAction.GRANT,
                                                                    BadgeArgument.getBadge(context, "badge"),
                                                                    TierArgument.getTier(context, "tier"),
                                                                    true
                                                                )
                                                            }
                                                    )
                                            )
                                    )
                            )
                    )
                    .then(
                        class_2170.method_9247("revoke")
                            .permission(CobbleBadgesPermissions.COBBLE_BADGES_BADGE_REVOKE)
                            .then(
                                class_2170.method_9244("targets", class_2186.method_9308())
                                    .then(
                                        class_2170.method_9244("badge", BadgeArgument.badge())
                                            .then(
                                                class_2170.method_9247("only")
                                                    .then(
                                                        class_2170.method_9244("tier", TierArgument.tier())
                                                            .suggests { context, builder ->
                                                                suggestTiers(context, builder)
                                                            }
                                                            .executes { context ->
                                                                performBadge(
                                                                    context.source,
                                                                    class_2186.method_9312(context, "targets"),
                                                                    BadgeAction.REVOKE,
                                                                    BadgeArgument.getBadge(context, "badge"),
                                                                    TierArgument.getTier(context, "tier"),
                                                                    false
                                                                )
                                                            }
                                                            .then(
                                                                class_2170.method_9244("criterion", StringArgumentType.greedyString())
                                                                    .suggests { context, builder ->
                                                                        suggestCriteria(context, builder)
                                                                    }
                                                                    .executes { context ->
                                                                        performBadgeCriterion(
                                                                            context.source,
                                                                            class_2186.method_9312(context, "targets"),
                                                                            BadgeAction.REVOKE,
                                                                            BadgeArgument.getBadge(context, "badge"),
                                                                            TierArgument.getTier(context, "tier"),
                                                                            StringArgumentType.getString(context, "criterion")
                                                                        )
                                                                    }
                                                            )
                                                    )
                                            )
                                            .then(
                                                class_2170.method_9247("until")
                                                    .then(
                                                        class_2170.method_9244("tier", TierArgument.tier())
                                                            .executes { context ->
                                                                performBadge(
                                                                    context.source,
                                                                    class_2186.method_9312(context, "targets"),
                                                                    BadgeAction.REVOKE,
                                                                    BadgeArgument.getBadge(context, "badge"),
                                                                    TierArgument.getTier(context, "tier"),
                                                                    true
                                                                )
                                                            }
                                                    )
                                            )
                                    )
                            )
                    )
            )
            .then(
                class_2170.method_9247("point")
                    .permission(CobbleBadgesPermissions.COBBLE_BADGES_POINT)
                    .then(
                        class_2170.method_9247("set")
                            .permission(CobbleBadgesPermissions.COBBLE_BADGES_POINT_SET)
                            .then(
                                class_2170.method_9244("targets", class_2186.method_9308())
                                    .then(
                                        class_2170.method_9247("all")
                                            .then(
                                                class_2170.method_9244("amount", IntegerArgumentType.integer(0))
                                                    .executes { context ->
                                                        performPoint(
                                                            context.source,
                                                            class_2186.method_9312(context, "targets"),
                                                            PointAction.SET,
                                                            Points.all,
                                                            IntegerArgumentType.getInteger(context, "amount")
                                                        )
                                                    }
                                            )
                                    )
                                    .then(
                                        class_2170.method_9244("point", PointArgument.point())
                                            .then(
                                                class_2170.method_9244("amount", IntegerArgumentType.integer(0))
                                                    .executes { context ->
                                                        performPoint(
                                                            context.source,
                                                            class_2186.method_9312(context, "targets"),
                                                            PointAction.SET,
                                                            listOf(PointArgument.getPoint(context, "point")),
                                                            IntegerArgumentType.getInteger(context, "amount")
                                                        )
                                                    }
                                            )
                                    )
                            )
                    )
                    .then(
                        class_2170.method_9247("give")
                            .permission(CobbleBadgesPermissions.COBBLE_BADGES_POINT_GIVE)
                            .then(
                                class_2170.method_9244("targets", class_2186.method_9308())
                                    .then(
                                        class_2170.method_9247("all")
                                            .then(
                                                class_2170.method_9244("amount", IntegerArgumentType.integer(0))
                                                    .executes { context ->
                                                        performPoint(
                                                            context.source,
                                                            class_2186.method_9312(context, "targets"),
                                                            PointAction.GIVE,
                                                            Points.all,
                                                            IntegerArgumentType.getInteger(context, "amount")
                                                        )
                                                    }
                                            )
                                    )
                                    .then(
                                        class_2170.method_9244("point", PointArgument.point())
                                            .then(
                                                class_2170.method_9244("amount", IntegerArgumentType.integer(0))
                                                    .executes { context ->
                                                        performPoint(
                                                            context.source,
                                                            class_2186.method_9312(context, "targets"),
                                                            PointAction.GIVE,
                                                            listOf(PointArgument.getPoint(context, "point")),
                                                            IntegerArgumentType.getInteger(context, "amount")
                                                        )
                                                    }
                                            )
                                    )
                            )
                    )
                    .then(
                        class_2170.method_9247("take")
                            .permission(CobbleBadgesPermissions.COBBLE_BADGES_POINT_TAKE)
                            .then(
                                class_2170.method_9244("targets", class_2186.method_9308())
                                    .then(
                                        class_2170.method_9247("all")
                                            .then(
                                                class_2170.method_9244("amount", IntegerArgumentType.integer(0))
                                                    .executes { context ->
                                                        performPoint(
                                                            context.source,
                                                            class_2186.method_9312(context, "targets"),
                                                            PointAction.TAKE,
                                                            Points.all,
                                                            IntegerArgumentType.getInteger(context, "amount")
                                                        )
                                                    }
                                            )
                                    )
                                    .then(
                                        class_2170.method_9244("point", PointArgument.point())
                                            .then(
                                                class_2170.method_9244("amount", IntegerArgumentType.integer(0))
                                                    .executes { context ->
                                                        performPoint(
                                                            context.source,
                                                            class_2186.method_9312(context, "targets"),
                                                            PointAction.TAKE,
                                                            listOf(PointArgument.getPoint(context, "point")),
                                                            IntegerArgumentType.getInteger(context, "amount")
                                                        )
                                                    }
                                            )
                                    )
                            )
                    )
            )

        dispatcher.register(command)
    }

    /**
     * Suggests the ids of the tiers that the already parsed badge defines. It only works once the
     * badge argument has been read, which holds here because tier comes after badge in every path
     * that uses it.
     */
    private fun suggestTiers(context: CommandContext<class_2168>, builder: SuggestionsBuilder): CompletableFuture<Suggestions> {
        val badge = BadgeArgument.getBadge(context, "badge")
        val tiers = badge.getTiers()
        val ids = tiers.map { it.id }
        return class_2172.method_9270(ids, builder)
    }

    /**
     * Offers the keys of the chosen badge tier's acquiredBy map, which is the same map
     * performBadgeCriterion checks. As a result, every suggested key passes that check.
     */
    private fun suggestCriteria(context: CommandContext<class_2168>, builder: SuggestionsBuilder): CompletableFuture<Suggestions> {
        val badge = BadgeArgument.getBadge(context, "badge")
        val tier = TierArgument.getTier(context, "tier")

        // When the badge does not define the typed tier, an empty suggestion list is returned
        // instead of throwing.
        val badgeTier = badge.getBadgeTier(tier) ?: return class_2172.method_9265(emptyList(), builder)
        // acquiredBy is read only for its keys here; each key is one criterion name.
        val criteria = badgeTier.acquiredBy.keys

        return class_2172.method_9265(criteria, builder)
    }

    /**
     * Checks the tier against the badge, applies badgeAction to each target and returns the number
     * of perform calls that reported a change. With performOnLowerTiers set, the loop covers the
     * first tier.index entries of Tiers.all: tier.index 3 acts on positions 0, 1 and 2, so two
     * players who each change on all three give 6. subList throws if tier.index is negative or
     * above Tiers.all.size.
     */
    @Suppress("SameParameterValue")
    private fun performBadge(sourceStack: class_2168, targets: Collection<class_3222>, badgeAction: BadgeAction, badge: Badge, tier: Tier, performOnLowerTiers: Boolean): Int {
        // i counts successful perform calls, not players.
        var i = 0
        // Only the named tier is checked, and this happens before any target changes, so a missing
        // tier fails the whole command with nothing applied. Lower tiers walked in until mode are
        // not checked here. Both actions return false when getTierProgress gives null, and such
        // tiers add nothing to i.
        badge.getBadgeTier(tier) ?: throw ERROR_TIER_NOT_EXISTING.create(class_2564.method_10885(badge.id.toString().text()).method_54663(class_124.field_1080.method_532()!!), tier)

        // Changes are applied player by player with no rollback, so an exception while handling a
        // later player leaves the earlier ones changed.
        for (target in targets) {
            if (performOnLowerTiers) {
                // The lambda parameter shadows tier, so perform receives each global tier in turn,
                // while the messages below still use the tier named in the command.
                Tiers.all.subList(0, tier.index).forEach { tier ->
                    if (badgeAction.perform(target, badge, tier)) {
                        i++
                    }
                }
            } else {
                // Single-tier mode adds at most one to i per player.
                if (badgeAction.perform(target, badge, tier)) {
                    i++
                }
            }
        }

        // When i is 0, no player changed, and a CommandSyntaxException is thrown instead of
        // returning a count. Whether the one or many wording is used depends on the number of
        // targets, not on i. An empty target collection also reaches the many branch, with a count
        // of 0.
        if (i == 0) {
            if (targets.size == 1) {
                // The message arguments are the badge's display name for the tier, the badge id
                // plus the tier id in gray brackets, and the single player's method_5476 result.
                throw ERROR_NO_ACTION_PERFORMED.create(class_2561.method_43469("${badgeAction.key}.one.to.one.failure", badge.getDisplayName(tier), class_2564.method_10885(badge.id.toString().text().method_27693(", tier '${tier.id}'")).method_54663(class_124.field_1080.method_532()!!), targets.iterator().next().method_5476()))
            } else {
                throw ERROR_NO_ACTION_PERFORMED.create(class_2561.method_43469("${badgeAction.key}.one.to.many.failure", badge.getDisplayName(tier), class_2564.method_10885(badge.id.toString().text().method_27693(", tier '${tier.id}'")).method_54663(class_124.field_1080.method_532()!!), targets.size))
            }
        } else if (targets.size == 1) {
            // Success text is supplied as a lambda to method_9226 with true as the second
            // argument, and it reuses the same pieces as the failure branch.
            sourceStack.method_9226({ class_2561.method_43469("${badgeAction.key}.one.to.one.success", badge.getDisplayName(tier), class_2564.method_10885(badge.id.toString().text().method_27693(", tier '${tier.id}'")).method_54663(class_124.field_1080.method_532()!!), targets.iterator().next().method_5476()) }, true)
        } else {
            sourceStack.method_9226({ class_2561.method_43469("${badgeAction.key}.one.to.many.success", badge.getDisplayName(tier), class_2564.method_10885(badge.id.toString().text().method_27693(", tier '${tier.id}'")).method_54663(class_124.field_1080.method_532()!!), targets.size) }, true)
        }

        // Used as the command result, so it counts tier changes rather than players.
        return i
    }

    /**
     * Follows the same flow as performBadge, but for one criterion key: check the tier, check the
     * key, then call performCriterion once per player. Here i counts players whose call returned
     * true, so two targets where only one changes give 1.
     */
    @Suppress("SameParameterValue")
    private fun performBadgeCriterion(sourceStack: class_2168, targets: Collection<class_3222>, badgeAction: BadgeAction, badge: Badge, tier: Tier, criterionKey: String): Int {
        var i = 0
        // Both checks run before the loop, so an unknown tier or key fails the command without
        // touching any player.
        val badgeTier = badge.getBadgeTier(tier) ?: throw ERROR_TIER_NOT_EXISTING.create(class_2564.method_10885(badge.id.toString().text()).method_54663(class_124.field_1080.method_532()!!), tier)

        // The key must match an acquiredBy key exactly. Because the argument is greedy, any extra
        // text typed after the key becomes part of it and fails this check.
        if (!badgeTier.acquiredBy.containsKey(criterionKey)) {
            throw ERROR_CRITERION_NOT_FOUND.create(badge.getDisplayName(tier), class_2564.method_10885(badge.id.toString().text()).method_54663(class_124.field_1080.method_532()!!), criterionKey)
        }

        // Each player adds at most one, so the result never exceeds targets.size.
        for (target in targets) {
            if (badgeAction.performCriterion(target, badge, tier, criterionKey)) {
                i++
            }
        }

        // These message keys use criterion in place of one, and the criterion key comes first,
        // ahead of the display name, the bracketed badge and tier ids, and the player or count.
        if (i == 0) {
            if (targets.size == 1) {
                throw ERROR_NO_ACTION_PERFORMED.create(class_2561.method_43469("${badgeAction.key}.criterion.to.one.failure", criterionKey, badge.getDisplayName(tier), class_2564.method_10885(badge.id.toString().text().method_27693(", tier '${tier.id}'")).method_54663(class_124.field_1080.method_532()!!), targets.iterator().next().method_5476()))
            } else {
                throw ERROR_NO_ACTION_PERFORMED.create(class_2561.method_43469("${badgeAction.key}.criterion.to.many.failure", criterionKey, badge.getDisplayName(tier), class_2564.method_10885(badge.id.toString().text().method_27693(", tier '${tier.id}'")).method_54663(class_124.field_1080.method_532()!!), targets.size))
            }
        } else if (targets.size == 1) {
            sourceStack.method_9226({ class_2561.method_43469("${badgeAction.key}.criterion.to.one.success", criterionKey, badge.getDisplayName(tier), class_2564.method_10885(badge.id.toString().text().method_27693(", tier '${tier.id}'")).method_54663(class_124.field_1080.method_532()!!), targets.iterator().next().method_5476()) }, true)
        } else {
            sourceStack.method_9226({ class_2561.method_43469("${badgeAction.key}.criterion.to.many.success", criterionKey, badge.getDisplayName(tier), class_2564.method_10885(badge.id.toString().text().method_27693(", tier '${tier.id}'")).method_54663(class_124.field_1080.method_532()!!), targets.size) }, true)
        }

        return i
    }

    /**
     * Applies pointAction to every pair of target and point, then returns the number of players.
     * PointAction.perform returns nothing, so no change is detected and nothing is thrown; success
     * feedback is sent even when points is empty.
     */
    @Suppress("SameParameterValue")
    private fun performPoint(sourceStack: class_2168, targets: Collection<class_3222>, pointAction: PointAction, points: Collection<Point>, amount: Int): Int {
        // targetAmount ends equal to the number of targets, since it is incremented once per
        // player whatever the point calls did.
        var targetAmount = 0
        // pointAmount counts pairs of target and point: 2 players with Points.all holding 3
        // entries give 6.
        var pointAmount = 0
        for (target in targets) {
            for (point in points) {
                pointAction.perform(target, point, amount)
                pointAmount++
            }
            targetAmount++
        }

        // The one forms name the single point by its name and its id in gray brackets. The many
        // forms pass amount and points.size instead.
        if (pointAmount == 1) {
            if (targets.size == 1) {
                sourceStack.method_9226({ class_2561.method_43469("${pointAction.key}.one.to.one.success", amount, points.first().name, class_2564.method_10885(points.first().id.toString().text()).method_54663(class_124.field_1080.method_532()!!), targets.iterator().next().method_5476()) }, true)
            } else {
                sourceStack.method_9226({ class_2561.method_43469("${pointAction.key}.one.to.many.success", amount, points.first().name, class_2564.method_10885(points.first().id.toString().text()).method_54663(class_124.field_1080.method_532()!!), targets.size) }, true)
            }
        } else {
            if (targets.size == 1) {
                sourceStack.method_9226({ class_2561.method_43469("${pointAction.key}.many.to.one.success", amount, points.size, targets.iterator().next().method_5476()) }, true)
            } else {
                sourceStack.method_9226({ class_2561.method_43469("${pointAction.key}.many.to.many.success", amount, points.size, targets.size) }, true)
            }
        }

        // Counts every target once, whether or not the point calls changed anything.
        return targetAmount
    }

    /**
     * Each constant supplies the per-player logic for whole-tier and single-criterion changes.
     * Both methods return true only when the call reports a change, and the callers count those
     * results. The constructor's key parameter is used only to build the key property below.
     */
    enum class BadgeAction(key: String) {
        GRANT("grant") {
            // Returns false without changing anything when the player has no progress object for
            // the tier or the tier is already done. Otherwise it awards each remaining criterion
            // and returns true, without checking the result of each award.
            override fun perform(player: class_3222, badge: Badge, tier: Tier): Boolean {
                val tierProgress = player.badgesProgress.getTierProgress(badge, tier) ?: return false

                if (tierProgress.isDone) return false

                tierProgress.getRemainingCriteria().forEach {
                    // Each criterion goes through awardBadgeProgress, the same call the
                    // single-criterion path uses.
                    player.badgesProgress.awardBadgeProgress(badge, tier, it)
                }

                return true
            }

            // The boolean comes straight from awardBadgeProgress, and performBadgeCriterion counts
            // it.
            override fun performCriterion(player: class_3222, badge: Badge, tier: Tier, criterionKey: String): Boolean {
                return player.badgesProgress.awardBadgeProgress(badge, tier, criterionKey)
            }
        },
        REVOKE("revoke") {
            // Mirrors GRANT: it returns false when there is no progress object or hasProgress is
            // false. Otherwise it revokes each criterion listed by getCompletedCriteria and
            // returns true regardless of the individual revoke results.
            override fun perform(player: class_3222, badge: Badge, tier: Tier): Boolean {
                val tierProgress = player.badgesProgress.getTierProgress(badge, tier) ?: return false

                if (!tierProgress.hasProgress()) return false

                tierProgress.getCompletedCriteria().forEach {
                    player.badgesProgress.revokeBadgeProgress(badge, tier, it)
                }

                return true
            }

            // The boolean comes straight from revokeBadgeProgress.
            override fun performCriterion(player: class_3222, badge: Badge, tier: Tier, criterionKey: String): Boolean {
                return player.badgesProgress.revokeBadgeProgress(badge, tier, criterionKey)
            }
        };

        /**
         * The property shares its name with the constructor parameter, and inside the initializer
         * key still refers to the parameter, so GRANT is built from badge.grant. The resulting
         * string is the prefix that performBadge and performBadgeCriterion extend with suffixes
         * such as .one.to.one.success.
         */
        var key = cobbleBadgesCommand("badge.$key").string

        /**
         * Called once per target, or once per target and lower tier in until mode.
         */
        abstract fun perform(player: class_3222, badge: Badge, tier: Tier): Boolean
        abstract fun performCriterion(player: class_3222, badge: Badge, tier: Tier, criterionKey: String): Boolean
    }

    /**
     * Point actions report neither success nor failure; perform returns Unit and performPoint
     * never inspects the effect.
     */
    enum class PointAction(key: String) {
        SET("set") {
            override fun perform(player: class_3222, point: Point, amount: Int) {
                // Receives the amount parsed with a minimum of 0, unchanged.
                player.cobbleBadgesData.setPoints(player, point, amount)
            }
        },
        GIVE("give") {
            override fun perform(player: class_3222, point: Point, amount: Int) {
                // GIVE and TAKE both go through addPoints and differ only in the sign of the
                // amount.
                player.cobbleBadgesData.addPoints(player, point, amount)
            }
        },
        TAKE("take") {
            override fun perform(player: class_3222, point: Point, amount: Int) {
                // The argument type keeps amount at 0 or more, so negating it cannot overflow;
                // take 5 calls addPoints with -5. No lower bound on the resulting total is applied
                // in this code.
                player.cobbleBadgesData.addPoints(player, point, -amount)
            }
        };

        /**
         * Built the same way as BadgeAction.key, but from point.<name>; performPoint appends
         * suffixes such as .many.to.one.success.
         */
        var key = cobbleBadgesCommand("point.$key").string

        /**
         * Called once per pair of target and point.
         */
        abstract fun perform(player: class_3222, point: Point, amount: Int)
    }
}
