package fr.lorravex.cobblebadges.common.api.badge

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Read-only reference to a badge tier's hidden flag.
 */
internal object BadgeTierIsHiddenProperty : PropertyReference1Impl(
    Badge.BadgeTier::class.java, "isHidden", "isHidden()Z", 0
) {
    /**
     * Boxes the flag. The cast throws when the receiver is not a BadgeTier.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as Badge.BadgeTier).isHidden
    }
}
