package fr.lorravex.cobblebadges.common.server

import fr.lorravex.cobblebadges.common.api.PlayerProgressManager

import net.minecraft.class_3222

/**
 * Exposes per-player badge progress from the server's player list, keyed by the given server
 * player.
 */
interface CobbleBadgesPlayerList {
    /**
     * Retrieves the progress manager for the given player.
     *
     * @param player the player whose progress is to be retrieved
     * @return the [PlayerProgressManager] associated with the player
     */
    fun `cobbleBadges$getBadgesProgress`(player: class_3222): PlayerProgressManager
}
