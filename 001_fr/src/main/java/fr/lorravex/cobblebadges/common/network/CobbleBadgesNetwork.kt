/*
 * Routes badge packets between client and server and builds the tables that register them. Every
 * send helper ends in CobbleBadges.implementation.networkManager. sendPacket, sendToAllPlayers and
 * sendPacketToPlayers all pass through sendPacketToPlayer, while sendToServer calls the manager
 * directly. The two payload lists pair each packet ID with its decode function and its handler.
 * Both lists are built once, when the object is first initialized, and stay mutable afterwards.
 */
package fr.lorravex.cobblebadges.common.network

import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.client.net.data.DataRegistrySyncPacketHandler
import com.cobblemon.mod.common.net.PacketRegisterInfo
import com.cobblemon.mod.common.util.server

import fr.lorravex.cobblebadges.common.CobbleBadges
import fr.lorravex.cobblebadges.common.network.handlers.AdjustBadgeEffectHandler
import fr.lorravex.cobblebadges.common.network.handlers.ToggleBadgeEffectHandler
import fr.lorravex.cobblebadges.common.network.handlers.ToggleBadgeEffectsHandler
import fr.lorravex.cobblebadges.common.network.handlers.UpdateBadgeProgressHandler
import fr.lorravex.cobblebadges.common.network.packet.c2s.AdjustBadgeEffectPacket
import fr.lorravex.cobblebadges.common.network.packet.c2s.ToggleBadgeEffectPacket
import fr.lorravex.cobblebadges.common.network.packet.c2s.ToggleBadgeEffectsPacket
import fr.lorravex.cobblebadges.common.network.packet.s2c.BadgeRegistrySyncPacket
import fr.lorravex.cobblebadges.common.network.packet.s2c.PointRegistrySyncPacket
import fr.lorravex.cobblebadges.common.network.packet.s2c.TierRegistrySyncPacket
import fr.lorravex.cobblebadges.common.network.packet.s2c.UpdateBadgeProgressPacket

import net.minecraft.class_3222

object CobbleBadgesNetwork {

    /**
     * Extension form of sendPacketToPlayer, so callers can write player.sendPacket(packet) on a
     * class_3222. As a member extension, it needs importing from the object or bringing into scope
     * with with(CobbleBadgesNetwork).
     */
    fun class_3222.sendPacket(packet: NetworkPacket<*>) =
        sendPacketToPlayer(this, packet)

    fun sendToServer(packet: NetworkPacket<*>) =
        CobbleBadges.implementation.networkManager.sendToServer(packet)

    fun sendToAllPlayers(packet: NetworkPacket<*>) =
        sendPacketToPlayers(server()!!.method_3760().method_14571(), packet)

    /**
     * Sends a packet to multiple players.
     *
     * @param players The iterable collection of players to send the packet to.
     * @param packet The packet to be sent.
     */
    fun sendPacketToPlayers(players: Iterable<class_3222>, packet: NetworkPacket<*>) {
        // An empty collection sends nothing. Each player gets a separate sendPacketToPlayer call,
        // so if one throws, players earlier in the iteration have already been sent the packet.
        players.forEach { sendPacketToPlayer(it, packet) }
    }

    /**
     * Both properties are assigned while the object initializes, so they are ready before any
     * caller reads them. Each holds a new MutableList from its generator.
     */
    val s2cPayloads = genS2CPacketInfoList()
    val c2sPayloads = genC2SPacketInfoList()

    /**
     * Generates a list of PacketRegisterInfo objects for server-to-client packets.
     *
     * @return a list of PacketRegisterInfo objects representing the server-to-client packets.
     */
    private fun genS2CPacketInfoList(): MutableList<PacketRegisterInfo<*>> {
        val payloadList = mutableListOf<PacketRegisterInfo<*>>()
        // Each of the three registry sync entries constructs its own new
        // DataRegistrySyncPacketHandler instance.
        payloadList += PacketRegisterInfo(
            BadgeRegistrySyncPacket.ID,
            BadgeRegistrySyncPacket::decode,
            DataRegistrySyncPacketHandler()
        )
        payloadList += PacketRegisterInfo(
            TierRegistrySyncPacket.ID,
            TierRegistrySyncPacket::decode,
            DataRegistrySyncPacketHandler()
        )
        payloadList += PacketRegisterInfo(
            PointRegistrySyncPacket.ID,
            PointRegistrySyncPacket::decode,
            DataRegistrySyncPacketHandler()
        )
        // UpdateBadgeProgressHandler is passed as a reference rather than constructed, so that one
        // instance handles every progress packet.
        payloadList += PacketRegisterInfo(
            UpdateBadgeProgressPacket.ID,
            UpdateBadgeProgressPacket::decode,
            UpdateBadgeProgressHandler
        )
        return payloadList
    }

    /**
     * Generates a list of PacketRegisterInfo objects for client-to-server packets.
     *
     * @return a list of PacketRegisterInfo objects representing the client-to-server packets.
     */
    private fun genC2SPacketInfoList(): MutableList<PacketRegisterInfo<*>> {
        val payloadList = mutableListOf<PacketRegisterInfo<*>>()
        // The handlers for these client-to-server entries are also passed as references, so each
        // is a single instance shared by all packets of its type.
        payloadList += PacketRegisterInfo(
            ToggleBadgeEffectPacket.ID,
            ToggleBadgeEffectPacket::decode,
            ToggleBadgeEffectHandler
        )
        payloadList += PacketRegisterInfo(
            ToggleBadgeEffectsPacket.ID,
            ToggleBadgeEffectsPacket::decode,
            ToggleBadgeEffectsHandler
        )
        payloadList += PacketRegisterInfo(
            AdjustBadgeEffectPacket.ID,
            AdjustBadgeEffectPacket::decode,
            AdjustBadgeEffectHandler
        )
        return payloadList
    }

    /**
     * Sends a packet to a player
     *
     * @param player The player
     * @param packet The packet
     */
    fun sendPacketToPlayer(player: class_3222, packet: NetworkPacket<*>) =
        CobbleBadges.implementation.networkManager.sendPacketToPlayer(player, packet)
}
