package fr.lorravex.cobblebadges.common.api.badge

// Orders badge tiers by their tier
class BadgeTierComparator<T> : Comparator<T> {
    /**
     * Both arguments must be badge tiers, or the cast throws.
     */
    override fun compare(a: T, b: T): Int {
        // Equal tiers give 0, so a stable sort keeps their original order.
        return compareValues((a as Badge.BadgeTier).tier, (b as Badge.BadgeTier).tier)
    }
}
