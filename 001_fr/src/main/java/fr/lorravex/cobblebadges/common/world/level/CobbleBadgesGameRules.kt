/*
 * Registers three boolean game rules in category class_1928.class_5198.field_24099 through
 * CobbleBadges.implementation when this object is first accessed, so that implementation must
 * already be set by then. The points-earning and badge-earn rules default to true, and the
 * badge-lose broadcast defaults to false.
 */
package fr.lorravex.cobblebadges.common.world.level

import com.cobblemon.mod.common.mixin.invoker.BooleanRuleInvoker

import fr.lorravex.cobblebadges.common.CobbleBadges

import kotlin.jvm.JvmField

import net.minecraft.class_1928

object CobbleBadgesGameRules {
    @JvmField
    val DO_NOTIFY_POINTS_EARNING = CobbleBadges.implementation.registerGameRule(
        "doNotifyPointsEarning",
        class_1928.class_5198.field_24099,
        BooleanRuleInvoker.`cobblemon$create`(true)
    )

    @JvmField
    val DO_BADGE_EARN_BROADCAST = CobbleBadges.implementation.registerGameRule(
        "doBadgeEarnBroadcast",
        class_1928.class_5198.field_24099,
        BooleanRuleInvoker.`cobblemon$create`(true)
    )


    @JvmField
    val DO_BADGE_LOSE_BROADCAST = CobbleBadges.implementation.registerGameRule(
        "doBadgeLoseBroadcast",
        class_1928.class_5198.field_24099,
        BooleanRuleInvoker.`cobblemon$create`(false)
    )
}
