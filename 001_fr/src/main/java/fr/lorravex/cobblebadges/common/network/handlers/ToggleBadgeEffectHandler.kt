/*
 * Server-side handler that applies a ToggleBadgeEffectPacket to the player who sent it, to switch
 * one badge effect on or off.
 */
package fr.lorravex.cobblebadges.common.network.handlers

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler
import fr.lorravex.cobblebadges.common.network.packet.c2s.ToggleBadgeEffectPacket
import fr.lorravex.cobblebadges.common.utils.extensions.cobbleBadgesData
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

object ToggleBadgeEffectHandler : ServerNetworkPacketHandler<ToggleBadgeEffectPacket> {
    override fun handle(packet: ToggleBadgeEffectPacket, server: MinecraftServer, player: class_3222) {
        // The packet's isActive value is forwarded as the requested state for that effect id.
        player.cobbleBadgesData.toggleEffect(player, packet.effectId, packet.isActive)
    }
}
