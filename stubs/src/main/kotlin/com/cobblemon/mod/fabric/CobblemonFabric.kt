// Stand-in for Cobblemon com.cobblemon.mod.fabric.CobblemonFabric: ties server(), the player login/logout PlatformEvents and the Cobblemon host verbs to Fabric.
package com.cobblemon.mod.fabric

import com.cobblemon.mod.common.platform.events.PlatformEvents
import com.cobblemon.mod.common.platform.events.ServerPlayerEvent
import com.cobblemon.mod.common.util.runningServer
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents

class CobblemonFabric : ModInitializer {
    /**
     * Only wires server(), join and disconnect events and the host verbs, while Cobblemon's
     * initializer also starts the whole mod.
     */
    override fun onInitialize() {
        ServerLifecycleEvents.SERVER_STARTING.register { runningServer = it }
        ServerLifecycleEvents.SERVER_STOPPED.register { runningServer = null }
        ServerPlayConnectionEvents.JOIN.register { handler, _, _ -> PlatformEvents.SERVER_PLAYER_LOGIN.emit(ServerPlayerEvent.Login(handler.player)) }
        ServerPlayConnectionEvents.DISCONNECT.register { handler, _ -> PlatformEvents.SERVER_PLAYER_LOGOUT.emit(ServerPlayerEvent.Logout(handler.player)) }
        HostVerbs.register()
    }
}
