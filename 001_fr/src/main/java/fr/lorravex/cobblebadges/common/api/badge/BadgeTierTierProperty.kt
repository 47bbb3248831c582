package fr.lorravex.cobblebadges.common.api.badge

import fr.lorravex.cobblebadges.common.api.tier.Tier
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to a badge tier's tier; it supports both reading and writing.
 */
internal object BadgeTierTierProperty : MutablePropertyReference1Impl(
    Badge.BadgeTier::class.java, "tier", "getTier()Lfr/lorravex/cobblebadges/common/api/tier/Tier;", 0
) {
    /**
     * Reads the current tier, so a value written through set() is seen by the next get(). The cast
     * throws when the receiver is not a BadgeTier.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as Badge.BadgeTier).tier
    }

    /**
     * Throws a cast exception if the receiver is not a badge tier or the value is not a Tier.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Badge.BadgeTier).tier = value as Tier
    }
}
