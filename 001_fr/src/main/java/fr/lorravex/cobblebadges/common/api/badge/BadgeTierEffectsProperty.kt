package fr.lorravex.cobblebadges.common.api.badge

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Read-only reference to a badge tier's effects list.
 */
internal object BadgeTierEffectsProperty : PropertyReference1Impl(
    Badge.BadgeTier::class.java, "effects", "getEffects()Ljava/util/List;", 0
) {
    /**
     * Returns the list itself. The cast throws when the receiver is not a BadgeTier.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as Badge.BadgeTier).effects
    }
}
