// Stand-in for Cobblemon com.cobblemon.mod.fabric.net.FabricPacketInfo: registers a packet's payload type and handlers with the Fabric networking API.
package com.cobblemon.mod.fabric.net

import com.cobblemon.mod.common.api.net.ClientNetworkPacketHandler
import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler
import com.cobblemon.mod.common.net.PacketRegisterInfo
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking

class FabricPacketInfo<T : NetworkPacket<T>>(val info: PacketRegisterInfo<T>) {
    fun registerPacket(toClient: Boolean) =
        (if (toClient) PayloadTypeRegistry.playS2C() else PayloadTypeRegistry.playC2S()).register(info.payloadId, info.codec)

    fun registerClientHandler() {
        val handler = info.handler as ClientNetworkPacketHandler<T>
        ClientPlayNetworking.registerGlobalReceiver(info.payloadId) { packet, context -> handler.handle(packet, context.client()) }
    }

    fun registerServerHandler() {
        val handler = info.handler as ServerNetworkPacketHandler<T>
        ServerPlayNetworking.registerGlobalReceiver(info.payloadId) { packet, context -> handler.handle(packet, context.server(), context.player()) }
    }
}
