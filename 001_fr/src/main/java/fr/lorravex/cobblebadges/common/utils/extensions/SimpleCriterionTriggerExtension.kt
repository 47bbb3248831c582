/*
 * Extension functions that let any class_179 trigger add or drop badge and point listeners tied to
 * a PlayerProgressManager. Each one forwards to the matching cobbleBadges$-prefixed method of
 * CobbleBadgesCriterionTrigger, but only after checking that the receiver implements that
 * interface. If the receiver does not, the call does nothing and reports nothing, so callers
 * cannot tell whether a listener was attached or removed.
 */
package fr.lorravex.cobblebadges.common.utils.extensions

import fr.lorravex.cobblebadges.common.api.PlayerProgressManager
import fr.lorravex.cobblebadges.common.api.criterion.CobbleBadgesCriterionTrigger
import net.minecraft.class_179
import net.minecraft.class_184

fun <T : class_184> class_179<T>.addBadgeListener(
    playerBadges: PlayerProgressManager,
    listener: CobbleBadgesCriterionTrigger.BadgeListener<T>
) {
    // T is erased at runtime, so the is-check can only test the star-projected type. The cast to
    // CobbleBadgesCriterionTrigger<T> is therefore unchecked and relies on the receiver's own T
    // matching.
    if (this is CobbleBadgesCriterionTrigger<*>) {
        (this as CobbleBadgesCriterionTrigger<T>).`cobbleBadges$addBadgeListener`(playerBadges, listener)
    }
}

fun <T : class_184> class_179<T>.removeBadgeListener(
    playerBadges: PlayerProgressManager,
    listener: CobbleBadgesCriterionTrigger.BadgeListener<T>
) {
    if (this is CobbleBadgesCriterionTrigger<*>) {
        (this as CobbleBadgesCriterionTrigger<T>).`cobbleBadges$removeBadgeListener`(playerBadges, listener)
    }
}

fun <T : class_184> class_179<T>.removeBadgeListeners(
    playerBadges: PlayerProgressManager
) {
    if (this is CobbleBadgesCriterionTrigger<*>) {
        (this as CobbleBadgesCriterionTrigger<T>).`cobbleBadges$removeBadgeListeners`(playerBadges)
    }
}

fun <T : class_184> class_179<T>.addPointListener(
    playerBadges: PlayerProgressManager,
    listener: CobbleBadgesCriterionTrigger.PointListener<T>
) {
    if (this is CobbleBadgesCriterionTrigger<*>) {
        (this as CobbleBadgesCriterionTrigger<T>).`cobbleBadges$addPointListener`(playerBadges, listener)
    }
}

fun <T : class_184> class_179<T>.removePointListeners(
    playerBadges: PlayerProgressManager
) {
    if (this is CobbleBadgesCriterionTrigger<*>) {
        (this as CobbleBadgesCriterionTrigger<T>).`cobbleBadges$removePointListeners`(playerBadges)
    }
}
