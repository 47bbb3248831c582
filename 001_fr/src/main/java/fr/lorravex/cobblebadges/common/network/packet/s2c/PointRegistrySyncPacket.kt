/*
 * Carries the point set to the client in the same shape as the badge sync: Point.encode and
 * Point.decode handle each entry, and the decoded points go to Points.reload keyed by id.
 */
package fr.lorravex.cobblebadges.common.network.packet.s2c

import com.cobblemon.mod.common.net.messages.client.data.DataRegistrySyncPacket
import fr.lorravex.cobblebadges.common.api.point.Point
import fr.lorravex.cobblebadges.common.api.point.Points
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import net.minecraft.class_2960
import net.minecraft.class_9129

class PointRegistrySyncPacket(points: Collection<Point>) :
    DataRegistrySyncPacket<Point, PointRegistrySyncPacket>(points) {
    override val id: class_2960
        get() = ID

    override fun encodeEntry(buffer: class_9129, entry: Point) = entry.encode(buffer)
    override fun decodeEntry(buffer: class_9129): Point = Point.decode(buffer)
    /**
     * If two points share an id, associateBy keeps only the one decoded last.
     */
    override fun synchronizeDecoded(entries: Collection<Point>) =
        Points.reload(entries.associateBy(Point::id))

    companion object {
        val ID = cobbleBadgesResource("point_sync")
        fun decode(buffer: class_9129): PointRegistrySyncPacket {
            // The empty list means a received packet gets its points only from the buffer set
            // below.
            val packet = PointRegistrySyncPacket(emptyList())
            // Keep a copy of the size-prefixed payload; entries are decoded from it later
            val size = buffer.readInt()
            val newBuffer = class_9129(buffer.readBytes(size), buffer.method_56349())
            packet.setBuffer(newBuffer)
            return packet
        }
    }
}
