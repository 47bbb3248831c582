/*
 * Sends packets through Fabric's play networking and registers the mod's payload types.
 * registerMessages registers each server-to-client payload with true and each client-to-server
 * payload with false. registerClientHandlers and registerServerHandlers then attach handlers to
 * those same two lists, each wrapped in a new FabricPacketInfo.
 */
package fr.lorravex.cobblebadges.fabric

import com.cobblemon.mod.common.NetworkManager
import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.fabric.net.FabricPacketInfo

import fr.lorravex.cobblebadges.common.network.CobbleBadgesNetwork

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_3222
import net.minecraft.class_8710

object CobbleBadgesFabricNetworkManager : NetworkManager {

    override fun sendPacketToPlayer(player: class_3222, packet: NetworkPacket<*>) {
        // The cast only works for packets that also implement class_8710; any other packet throws
        // ClassCastException here.
        ServerPlayNetworking.send(player, packet as class_8710)
    }

    override fun sendToServer(packet: NetworkPacket<*>) {
        ClientPlayNetworking.send(packet as class_8710)
    }

    fun registerMessages() {
        CobbleBadgesNetwork.s2cPayloads.map { FabricPacketInfo(it) }.forEach { it.registerPacket(true) }
        CobbleBadgesNetwork.c2sPayloads.map { FabricPacketInfo(it) }.forEach { it.registerPacket(false) }
    }

    fun registerClientHandlers() {
        CobbleBadgesNetwork.s2cPayloads.map { FabricPacketInfo(it) }.forEach { it.registerClientHandler() }
    }

    fun registerServerHandlers() {
        CobbleBadgesNetwork.c2sPayloads.map { FabricPacketInfo(it) }.forEach { it.registerServerHandler() }
    }

}
