/*
 * Client entry point. It registers itself as the client implementation, then adds key bindings
 * through Fabric's helper, then attaches handlers for server-to-client packets.
 */
package fr.lorravex.cobblebadges.fabric.client

import fr.lorravex.cobblebadges.common.client.CobbleBadgesClient
import fr.lorravex.cobblebadges.common.client.CobbleBadgesClientImplementation
import fr.lorravex.cobblebadges.common.client.keybind.CobbleBadgesKeyBinds
import fr.lorravex.cobblebadges.fabric.CobbleBadgesFabric

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper

class CobbleBadgesFabricClient : ClientModInitializer, CobbleBadgesClientImplementation {

    override fun onInitializeClient() {
        CobbleBadgesClient.init(this)
        CobbleBadgesKeyBinds.register(KeyBindingHelper::registerKeyBinding)

        // Runs last, after CobbleBadgesClient.init has received this implementation.
        CobbleBadgesFabric.networkManager.registerClientHandlers()
    }

}
