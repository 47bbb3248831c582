/*
 * Registers the mod's network payloads with NeoForge and sends packets in both directions.
 * registerMessages builds two registrars in the "cobblebadges" namespace with the same version.
 * One uses the default handler thread and the other runs handlers on the network thread.
 * Server-to-client payloads whose handler is a DataRegistrySyncPacketHandler go to the
 * network-thread registrar, the rest to the default one, and every client-to-server payload uses
 * the default one. Both send methods cast the packet to CustomPacketPayload.
 */
package fr.lorravex.cobblebadges.neoforge

import com.cobblemon.mod.common.NetworkManager
import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.client.net.data.DataRegistrySyncPacketHandler
import com.cobblemon.mod.neoforge.net.NeoForgePacketInfo

import fr.lorravex.cobblebadges.common.network.CobbleBadgesNetwork

import net.minecraft.client.Minecraft
import net.minecraft.network.protocol.common.custom.CustomPacketPayload
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerPlayer
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent
import net.neoforged.neoforge.network.registration.HandlerThread
import net.neoforged.neoforge.network.registration.PayloadRegistrar

object CobbleBadgesNeoForgeNetworkManager : NetworkManager {

    /**
     * Both registrars are versioned with this string.
     */
    const val PROTOCOL_VERSION = "1.0.0"

    fun registerMessages(event: RegisterPayloadHandlersEvent) {
        // With no executesOn call, handlers use NeoForge's default thread, the main game thread.
        val registrar = event.registrar("cobblebadges").versioned(PROTOCOL_VERSION)
        val netRegistrar = event.registrar("cobblebadges")
            .versioned(PROTOCOL_VERSION)
            .executesOn(HandlerThread.NETWORK)

        val syncPackets = HashSet<ResourceLocation>()
        val asyncPackets = HashSet<ResourceLocation>()

        CobbleBadgesNetwork.s2cPayloads
            .map(::NeoForgePacketInfo)
            .forEach {
                // Data registry sync packets are handled directly on the network thread
                val handleAsync = it.info.handler is DataRegistrySyncPacketHandler
                if (handleAsync) {
                    asyncPackets.add(it.info.id)
                } else {
                    syncPackets.add(it.info.id)
                }
                val target: PayloadRegistrar = if (handleAsync) netRegistrar else registrar
                it.registerToClient(target)
            }

        CobbleBadgesNetwork.c2sPayloads
            .map(::NeoForgePacketInfo)
            .forEach { it.registerToServer(registrar) }
    }

    override fun sendPacketToPlayer(player: ServerPlayer, packet: NetworkPacket<*>) {
        // Assumes every NetworkPacket passed here is also a CustomPacketPayload; any other object
        // throws ClassCastException.
        player.connection.send(packet as CustomPacketPayload)
    }

    override fun sendToServer(packet: NetworkPacket<*>) {
        // When the client has no connection, the safe call leaves it null and the packet is
        // dropped without error.
        Minecraft.getInstance().connection?.send(packet as CustomPacketPayload)
    }
}
