package fr.lorravex.cobblebadges.common.network.packet.c2s

import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.util.readIdentifier
import com.cobblemon.mod.common.util.writeIdentifier
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import net.minecraft.class_2960
import net.minecraft.class_9129

/**
 * Send to the server when the badge's magnitudes are adjusted
 *
 * @param effectId The id of the effect who's magnitude is adjusted
 * @param newValue The new value of the magnitude
 */
class AdjustBadgeEffectPacket(val effectId: class_2960, val newValue: Double) : NetworkPacket<AdjustBadgeEffectPacket> {
    override val id: class_2960 = ID

    /**
     * Field order here must match decode: identifier first, then the double, or the server reads
     * misaligned bytes.
     */
    override fun encode(buffer: class_9129) {
        buffer.writeIdentifier(effectId)
        buffer.method_52940(newValue)
    }

    companion object {
        val ID = cobbleBadgesResource("adjust_badge_effect")
        /**
         * Reads in the same order encode writes; newValue arrives exactly as the client sent it.
         */
        fun decode(buffer: class_9129) = AdjustBadgeEffectPacket(buffer.readIdentifier(), buffer.readDouble())
    }
}
