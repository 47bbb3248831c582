/*
 * Server-side handler that forwards a whole-badge toggle, keyed by badge id rather than effect id,
 * to the sending player's badge data.
 */
package fr.lorravex.cobblebadges.common.network.handlers

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler
import fr.lorravex.cobblebadges.common.network.packet.c2s.ToggleBadgeEffectsPacket
import fr.lorravex.cobblebadges.common.utils.extensions.cobbleBadgesData
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

object ToggleBadgeEffectsHandler : ServerNetworkPacketHandler<ToggleBadgeEffectsPacket> {
    override fun handle(packet: ToggleBadgeEffectsPacket, server: MinecraftServer, player: class_3222) {
        // Forwards the packet's state flag unchanged.
        player.cobbleBadgesData.toggleBadge(player, packet.badgeId, packet.state)
    }
}
