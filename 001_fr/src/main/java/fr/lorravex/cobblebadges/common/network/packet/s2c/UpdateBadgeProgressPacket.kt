/*
 * Sends a client the badge progress entries that changed, keyed by id, plus a first-packet flag.
 * encode writes the flag and then the map, and decode reads them back in that same order, so the
 * two must change together.
 */
package fr.lorravex.cobblebadges.common.network.packet.s2c

import com.cobblemon.mod.common.api.net.NetworkPacket
import fr.lorravex.cobblebadges.common.api.PlayerProgressManager.BadgeProgress
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_9129

class UpdateBadgeProgressPacket(
    val isFirstPacket: Boolean,
    val changedProgress: Map<class_2960, BadgeProgress>
) :
    NetworkPacket<UpdateBadgeProgressPacket> {
    override val id: class_2960
        get() = ID

    override fun encode(buffer: class_9129) {
        buffer.method_52964(isFirstPacket)

        // Each key goes through class_2540::method_10812 and each value through
        // BadgeProgress.STREAM_CODEC; decode reads keys with method_10810 and values with the same
        // codec.
        buffer.method_34063(changedProgress, class_2540::method_10812) { b, v ->
            BadgeProgress.STREAM_CODEC.encode(b, v)
        }
    }

    companion object {
        val ID = cobbleBadgesResource("update_badge_progress")

        fun decode(buffer: class_9129): UpdateBadgeProgressPacket {
            val isFirstPacket = buffer.readBoolean()
            val changedProgress =
                buffer.method_34067(
                    class_2540::method_10810
                ) { b -> BadgeProgress.STREAM_CODEC.decode(b) }

            return UpdateBadgeProgressPacket(isFirstPacket, changedProgress)
        }
    }
}
