/*
 * Carries the whole badge set to the client: each Badge is written with its own encode and read
 * back with Badge.decode, and the decoded badges are handed to Badges.reload keyed by id.
 */
package fr.lorravex.cobblebadges.common.network.packet.s2c

import com.cobblemon.mod.common.net.messages.client.data.DataRegistrySyncPacket
import fr.lorravex.cobblebadges.common.api.badge.Badge
import fr.lorravex.cobblebadges.common.api.badge.Badges
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import net.minecraft.class_2960
import net.minecraft.class_9129

class BadgeRegistrySyncPacket(badges: Collection<Badge>) :
    DataRegistrySyncPacket<Badge, BadgeRegistrySyncPacket>(badges) {
    override val id: class_2960
        get() = ID

    override fun encodeEntry(buffer: class_9129, entry: Badge) = entry.encode(buffer)
    override fun decodeEntry(buffer: class_9129): Badge = Badge.decode(buffer)
    /**
     * With a repeated id, associateBy keeps the later badge and drops the earlier one.
     */
    override fun synchronizeDecoded(entries: Collection<Badge>) =
        Badges.reload(entries.associateBy(Badge::id))

    companion object {
        val ID = cobbleBadgesResource("badge_sync")
        fun decode(buffer: class_9129): BadgeRegistrySyncPacket {
            val packet = BadgeRegistrySyncPacket(emptyList())
            // Keep a copy of the size-prefixed payload; entries are decoded from it later
            val size = buffer.readInt()
            // readBytes also advances the outer buffer past the payload, so data after this packet
            // is not read as badges.
            val newBuffer = class_9129(buffer.readBytes(size), buffer.method_56349())
            packet.setBuffer(newBuffer)
            return packet
        }
    }
}
