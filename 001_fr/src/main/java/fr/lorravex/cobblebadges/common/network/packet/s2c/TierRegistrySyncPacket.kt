/*
 * Carries the tier set to the client: entries pass through Tier.encode and Tier.decode, and the
 * decoded tiers are handed to Tiers.reload as a map from id to tier.
 */
package fr.lorravex.cobblebadges.common.network.packet.s2c

import com.cobblemon.mod.common.net.messages.client.data.DataRegistrySyncPacket
import fr.lorravex.cobblebadges.common.api.tier.Tier
import fr.lorravex.cobblebadges.common.api.tier.Tiers
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import net.minecraft.class_2960
import net.minecraft.class_9129

class TierRegistrySyncPacket(tiers: Collection<Tier>) :
    DataRegistrySyncPacket<Tier, TierRegistrySyncPacket>(tiers) {
    override val id: class_2960
        get() = ID

    override fun encodeEntry(buffer: class_9129, entry: Tier) = entry.encode(buffer)
    override fun decodeEntry(buffer: class_9129): Tier = Tier.decode(buffer)
    /**
     * A repeated tier id keeps only the last decoded tier.
     */
    override fun synchronizeDecoded(entries: Collection<Tier>) =
        Tiers.reload(entries.associateBy(Tier::id))

    companion object {
        val ID = cobbleBadgesResource("tier_sync")
        fun decode(buffer: class_9129): TierRegistrySyncPacket {
            val packet = TierRegistrySyncPacket(emptyList())
            // Keep a copy of the size-prefixed payload; entries are decoded from it later
            val size = buffer.readInt()
            // The copy carries over the outer buffer's method_56349 value, and readBytes moves the
            // outer buffer past exactly size bytes.
            val newBuffer = class_9129(buffer.readBytes(size), buffer.method_56349())
            packet.setBuffer(newBuffer)
            return packet
        }
    }
}
