package fr.lorravex.cobblebadges.common.network.packet.c2s

import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.util.readIdentifier
import com.cobblemon.mod.common.util.writeIdentifier
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import net.minecraft.class_2960
import net.minecraft.class_9129

/**
 * Send to the server when a badge effect is enabled/disabled by the user
 *
 * @param effectId The id of the effect who's state is changed
 * @param isActive The new state of the effect
 */
class ToggleBadgeEffectPacket(val effectId: class_2960, val isActive: Boolean) : NetworkPacket<ToggleBadgeEffectPacket> {
    override val id: class_2960 = ID

    /**
     * Identifier is written before the boolean; decode depends on this exact order.
     */
    override fun encode(buffer: class_9129) {
        buffer.writeIdentifier(effectId)
        buffer.method_52964(isActive)
    }

    companion object {
        val ID = cobbleBadgesResource("toggle_badge_effect")
        /**
         * Mirrors encode: identifier, then boolean.
         */
        fun decode(buffer: class_9129) = ToggleBadgeEffectPacket(buffer.readIdentifier(), buffer.readBoolean())
    }
}
