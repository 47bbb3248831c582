// Stand-in for Cobblemon com.cobblemon.mod.common.api.net (NetworkPacket + packet handlers): packets are Fabric custom payloads.
package com.cobblemon.mod.common.api.net

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_3222
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.server.MinecraftServer

interface NetworkPacket<T : NetworkPacket<T>> : class_8710 {
    val id: class_2960

    fun encode(buffer: class_9129)

    override fun method_56479(): class_8710.class_9154<T> = class_8710.class_9154(id)

    fun sendToPlayer(player: class_3222) = ServerPlayNetworking.send(player, this)

    fun sendToServer() = ClientPlayNetworking.send(this)
}

interface PacketHandler<T : NetworkPacket<T>>

interface ClientNetworkPacketHandler<T : NetworkPacket<T>> : PacketHandler<T> {
    fun handle(packet: T, client: class_310)
}

interface ServerNetworkPacketHandler<T : NetworkPacket<T>> : PacketHandler<T> {
    fun handle(packet: T, server: MinecraftServer, player: class_3222)
}
