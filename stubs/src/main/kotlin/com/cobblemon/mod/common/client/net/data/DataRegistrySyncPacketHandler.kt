// Stand-in for Cobblemon com.cobblemon.mod.common.client.net.data.DataRegistrySyncPacketHandler: decodes a registry sync packet on the client.
package com.cobblemon.mod.common.client.net.data

import com.cobblemon.mod.common.api.net.ClientNetworkPacketHandler
import com.cobblemon.mod.common.net.messages.client.data.DataRegistrySyncPacket
import net.minecraft.class_310

class DataRegistrySyncPacketHandler<P, T : DataRegistrySyncPacket<P, T>> : ClientNetworkPacketHandler<T> {
    override fun handle(packet: T, client: class_310) = packet.decodeBuffer()
}
