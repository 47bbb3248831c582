// Stand-in for Cobblemon com.cobblemon.mod.fabric.client.CobblemonFabricClient: fires PlatformEvents.CLIENT_TICK_POST after each client tick.
package com.cobblemon.mod.fabric.client

import com.cobblemon.mod.common.platform.events.ClientTickEvent
import com.cobblemon.mod.common.platform.events.PlatformEvents
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents

/**
 * Bridges only Fabric's end-of-tick callback to CLIENT_TICK_POST; Cobblemon's own client
 * initializer sets up far more client-side work.
 */
class CobblemonFabricClient : ClientModInitializer {
    override fun onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register { PlatformEvents.CLIENT_TICK_POST.emit(ClientTickEvent.Post(it)) }
    }
}
