package fr.lorravex.cobblebadges.common.api.badge

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Read-only reference to a badge's secret flag.
 */
internal object BadgeIsSecretProperty : PropertyReference1Impl(
    Badge::class.java, "isSecret", "isSecret()Z", 0
) {
    /**
     * Boxes the flag. A receiver that is not a Badge throws.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as Badge).isSecret
    }
}
