package fr.lorravex.cobblebadges.common.api.badge

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Read-only reference to a badge's hidden flag.
 */
internal object BadgeIsHiddenProperty : PropertyReference1Impl(
    Badge::class.java, "isHidden", "isHidden()Z", 0
) {
    /**
     * Boxes the flag. A receiver that is not a Badge throws.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as Badge).isHidden
    }
}
