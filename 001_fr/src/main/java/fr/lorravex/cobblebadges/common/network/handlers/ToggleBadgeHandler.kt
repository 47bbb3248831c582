/*
 * Handles a ToggleBadgePacket on the server by passing the wrapped badge and the requested state
 * to activateBadge on the sending player.
 */
package fr.lorravex.cobblebadges.common.network.handlers

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler
import fr.lorravex.cobblebadges.common.network.packet.c2s.ToggleBadgePacket
import fr.lorravex.cobblebadges.common.utils.extensions.activateBadge
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

object ToggleBadgeHandler : ServerNetworkPacketHandler<ToggleBadgePacket> {
    override fun handle(packet: ToggleBadgePacket, server: MinecraftServer, player: class_3222) {
        player.activateBadge(packet.badge.badge, packet.state)
    }
}
