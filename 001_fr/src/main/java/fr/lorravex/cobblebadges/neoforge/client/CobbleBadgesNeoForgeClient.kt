/*
 * Connects the NeoForge client to the shared client code. init subscribes three handlers to the
 * mod event bus, which later register key mappings and reload listeners and run the common client
 * setup with this object as the platform implementation. init must run before those events are
 * posted.
 */
package fr.lorravex.cobblebadges.neoforge.client

import fr.lorravex.cobblebadges.common.client.CobbleBadgesClient
import fr.lorravex.cobblebadges.common.client.CobbleBadgesClientImplementation
import fr.lorravex.cobblebadges.common.client.keybind.CobbleBadgesKeyBinds
import fr.lorravex.cobblebadges.neoforge.CobbleBadgesNeoForge
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent
import thedarkcolour.kotlinforforge.neoforge.KotlinModLoadingContext

object CobbleBadgesNeoForgeClient : CobbleBadgesClientImplementation {
    fun init() {
        val bus = KotlinModLoadingContext.get().getKEventBus()

        bus.addListener(::onClientSetup)
        bus.addListener(::onKeyMappingRegister)
        bus.addListener(::registerResourceReloader)
    }

    private fun onClientSetup(event: FMLClientSetupEvent) {
        // enqueueWork runs the shared setup on the main thread after the parallel setup stage.
        event.enqueueWork {
            CobbleBadgesClient.init(this)
        }
    }

    private fun onKeyMappingRegister(event: RegisterKeyMappingsEvent) {
        CobbleBadgesKeyBinds.register(event::register)
    }

    internal fun registerResourceReloader(event: RegisterClientReloadListenersEvent) {
        // Each entry in the shared list becomes a reload listener; an empty list adds none.
        CobbleBadgesNeoForge.clientReloadableResources.forEach(event::registerReloadListener)
    }
}
