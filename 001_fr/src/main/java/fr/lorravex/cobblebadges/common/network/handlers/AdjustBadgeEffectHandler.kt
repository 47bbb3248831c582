/*
 * Server-side handler that applies an AdjustBadgeEffectPacket to the player who sent it, to change
 * the magnitude of one badge effect.
 */
package fr.lorravex.cobblebadges.common.network.handlers

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler
import fr.lorravex.cobblebadges.common.network.packet.c2s.AdjustBadgeEffectPacket
import fr.lorravex.cobblebadges.common.utils.extensions.cobbleBadgesData
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

object AdjustBadgeEffectHandler : ServerNetworkPacketHandler<AdjustBadgeEffectPacket> {
    override fun handle(packet: AdjustBadgeEffectPacket, server: MinecraftServer, player: class_3222) {
        // The sending player is passed along with the packet's effect id and new value.
        player.cobbleBadgesData.adjustEffect(player, packet.effectId, packet.newValue)
    }
}
