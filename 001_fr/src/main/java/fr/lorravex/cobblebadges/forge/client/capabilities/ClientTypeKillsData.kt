/*
 * Keeps the client's kill count per elemental type in companion state shared by every instance;
 * set swaps in a whole new map, and absent types count as 0.
 */
package fr.lorravex.cobblebadges.forge.client.capabilities

import com.cobblemon.mod.common.api.types.ElementalType

class ClientTypeKillsData {
    fun getKillCount(elementalType: ElementalType): Int {
        return typeKills[elementalType] ?: 0
    }

    companion object {
        private var typeKills: Map<ElementalType, Int> = HashMap()

        fun set(typeKills: Map<ElementalType, Int>) {
            this.typeKills = typeKills
        }
    }
}
