/*
 * Fabric entry point that hands mod start-up to CobbleBadgesFabric.init.
 */
package fr.lorravex.cobblebadges.fabric

import net.fabricmc.api.ModInitializer

class FabricBootstrap : ModInitializer {

    override fun onInitialize() {
        CobbleBadgesFabric.init()
    }

}
