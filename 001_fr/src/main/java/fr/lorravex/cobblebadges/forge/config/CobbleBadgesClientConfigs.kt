/*
 * Builds a ForgeConfigSpec whose single named section defines no values, and stores it in the
 * private SPEC.
 */
package fr.lorravex.cobblebadges.forge.config

import net.minecraftforge.common.ForgeConfigSpec

object CobbleBadgesClientConfigs {

    private val BUILDER = ForgeConfigSpec.Builder()

    private var SPEC: ForgeConfigSpec

    init {
        BUILDER.push("Client Configs for CobbleBadges")

        BUILDER.pop()
        SPEC = BUILDER.build()
    }

}
