package fr.lorravex.cobblebadges.common.api.badge

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Read-only reference to a badge's display name component.
 */
internal object BadgeNameProperty : PropertyReference1Impl(
    Badge::class.java, "name", "getName()Lnet/minecraft/network/chat/Component;", 0
) {
    /**
     * Returns the component itself. A receiver that is not a Badge throws.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as Badge).name
    }
}
