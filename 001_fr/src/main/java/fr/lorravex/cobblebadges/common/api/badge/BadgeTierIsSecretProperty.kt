package fr.lorravex.cobblebadges.common.api.badge

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Read-only reference to a badge tier's secret flag.
 */
internal object BadgeTierIsSecretProperty : PropertyReference1Impl(
    Badge.BadgeTier::class.java, "isSecret", "isSecret()Z", 0
) {
    /**
     * Boxes the flag. The cast throws when the receiver is not a BadgeTier.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as Badge.BadgeTier).isSecret
    }
}
