/*
 * Client-side handler, unlike the three server handlers: each UpdateBadgeProgressPacket from the
 * server is passed whole, without unpacking its fields, to ClientBadgesProgressManager.update.
 */
package fr.lorravex.cobblebadges.common.network.handlers

import com.cobblemon.mod.common.api.net.ClientNetworkPacketHandler
import fr.lorravex.cobblebadges.common.client.multiplayer.ClientBadgesProgressManager
import fr.lorravex.cobblebadges.common.network.packet.s2c.UpdateBadgeProgressPacket
import net.minecraft.class_310

object UpdateBadgeProgressHandler : ClientNetworkPacketHandler<UpdateBadgeProgressPacket> {
    override fun handle(packet: UpdateBadgeProgressPacket, client: class_310) {
        ClientBadgesProgressManager.update(packet)
    }
}
