package fr.lorravex.cobblebadges.common.api.badge

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Read-only reference to a badge tier's acquiredBy map.
 */
internal object BadgeTierAcquiredByProperty : PropertyReference1Impl(
    Badge.BadgeTier::class.java, "acquiredBy", "getAcquiredBy()Ljava/util/Map;", 0
) {
    /**
     * Returns the map itself. The cast throws when the receiver is not a BadgeTier.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as Badge.BadgeTier).acquiredBy
    }
}
