// Stand-in for Cobblemon com.cobblemon.mod.common.client.CobblemonResources: the GUI font ids.
package com.cobblemon.mod.common.client

import net.minecraft.class_2960

object CobblemonResources {
    @JvmField val DEFAULT_LARGE: class_2960 = class_2960.method_60655("cobblemon", "default_large")
}
