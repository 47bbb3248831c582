// Stand-in for Cobblemon com.cobblemon.mod.common.platform.events (PlatformEvents, ServerPlayerEvent, ClientTickEvent), fired from the Fabric initializers.
package com.cobblemon.mod.common.platform.events

import com.cobblemon.mod.common.api.reactive.SimpleObservable
import net.minecraft.class_310
import net.minecraft.class_3222

/**
 * Only three events exist here; Cobblemon's PlatformEvents has many more.
 */
object PlatformEvents {
    @JvmField val SERVER_PLAYER_LOGIN = SimpleObservable<ServerPlayerEvent.Login>()
    @JvmField val SERVER_PLAYER_LOGOUT = SimpleObservable<ServerPlayerEvent.Logout>()
    @JvmField val CLIENT_TICK_POST = SimpleObservable<ClientTickEvent.Post>()
}

sealed class ServerPlayerEvent(val player: class_3222) {
    class Login(player: class_3222) : ServerPlayerEvent(player)
    class Logout(player: class_3222) : ServerPlayerEvent(player)
}

sealed class ClientTickEvent(val client: class_310) {
    class Post(client: class_310) : ClientTickEvent(client)
}
