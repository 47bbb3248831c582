/*
 * Keeps the client's badge tiers and active flags in companion state, so every instance reads the
 * same two maps, and a badge missing from a map reads as tier 0 and inactive.
 */
package fr.lorravex.cobblebadges.forge.client.capabilities

import fr.lorravex.cobblebadges.forge.world.badges.CobbleBadge

class ClientBadgesData {
    fun getTier(badge: CobbleBadge): Int {
        return badgesTiers[badge] ?: 0
    }

    fun getIsActive(badge: CobbleBadge): Boolean {
        return isActive[badge] ?: false
    }

    companion object {
        private var badgesTiers: Map<CobbleBadge, Int> = HashMap()
        private var isActive: Map<CobbleBadge, Boolean> = HashMap()
        /**
         * Replaces both maps in one call, so tiers and flags are always updated together.
         */
        fun set(badgesTiers: Map<CobbleBadge, Int>, isActive: Map<CobbleBadge, Boolean>) {
            this.badgesTiers = badgesTiers
            this.isActive = isActive
        }
    }
}
