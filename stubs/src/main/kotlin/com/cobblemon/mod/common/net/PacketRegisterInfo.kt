// Stand-in for Cobblemon com.cobblemon.mod.common.net.PacketRegisterInfo: a packet's payload id, stream codec and handler.
package com.cobblemon.mod.common.net

import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.api.net.PacketHandler
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

class PacketRegisterInfo<T : NetworkPacket<T>>(val id: class_2960, val decoder: (class_9129) -> T, val handler: PacketHandler<T>) {
    val payloadId = class_8710.class_9154<T>(id)
    val codec: class_9139<class_9129, T> = class_9139.method_56437({ buf, packet -> packet.encode(buf) }, { decoder(it) })
}
