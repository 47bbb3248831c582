/*
 * Exposes Badge.badgeTiers as a read-only property reference whose get casts its receiver to Badge
 * and returns its tier list.
 */
package fr.lorravex.cobblebadges.common.api.badge

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Read-only reference to a badge's tier list.
 */
internal object BadgeBadgeTiersProperty : PropertyReference1Impl(
    Badge::class.java, "badgeTiers", "getBadgeTiers()Ljava/util/List;", 0
) {
    /**
     * A receiver of any other type makes the cast throw ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as Badge).badgeTiers
    }
}
