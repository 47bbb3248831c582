package fr.lorravex.cobblebadges.common.server

import fr.lorravex.cobblebadges.common.api.PlayerProgressManager

/**
 * Exposes the badge progress manager held by the player object itself.
 */
interface CobbleBadgesServerPlayer {
    /**
     * Retrieves the progress manager for the player.
     *
     * @return the [PlayerProgressManager] associated with the player
     */
    fun `cobbleBadges$getBadgesProgress`(): PlayerProgressManager
}
