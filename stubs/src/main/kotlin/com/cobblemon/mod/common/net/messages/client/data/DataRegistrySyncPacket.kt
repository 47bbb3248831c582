// Stand-in for Cobblemon com.cobblemon.mod.common.net.messages.client.data.DataRegistrySyncPacket: entries sent as one length-prefixed blob, decoded on the client.
package com.cobblemon.mod.common.net.messages.client.data

import com.cobblemon.mod.common.api.net.NetworkPacket
import io.netty.buffer.Unpooled
import net.minecraft.class_9129

abstract class DataRegistrySyncPacket<T, N : NetworkPacket<N>>(private val registryEntries: Collection<T>) : NetworkPacket<N> {
    private var received: class_9129? = null

    /** Layout: int byte count, then int entry count and the entries (what the subclasses' decode reads back). */
    override fun encode(buffer: class_9129) {
        val data = class_9129(Unpooled.buffer(), buffer.method_56349())
        data.writeInt(registryEntries.size)
        registryEntries.forEach { encodeEntry(data, it) }
        buffer.writeInt(data.readableBytes())
        buffer.writeBytes(data)
    }

    fun setBuffer(buffer: class_9129) { received = buffer }

    fun decodeBuffer() {
        val data = received ?: return
        received = null
        synchronizeDecoded((1..data.readInt()).mapNotNull { decodeEntry(data) })
    }

    abstract fun encodeEntry(buffer: class_9129, entry: T)

    abstract fun decodeEntry(buffer: class_9129): T?

    abstract fun synchronizeDecoded(entries: Collection<T>)
}
