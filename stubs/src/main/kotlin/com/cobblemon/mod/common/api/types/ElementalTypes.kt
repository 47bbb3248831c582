// Stand-in for Cobblemon com.cobblemon.mod.common.api.types (ElementalType, ElementalTypes): the 18 elemental types, by name.
package com.cobblemon.mod.common.api.types

class ElementalType(val name: String) {
    override fun toString() = name
}

object ElementalTypes {
    private val types = ("normal fire water grass electric ice fighting poison ground flying psychic bug rock ghost dragon dark steel fairy")
        .split(' ').map(::ElementalType)

    fun all(): List<ElementalType> = types

    fun get(name: String): ElementalType? = types.find { it.name.equals(name, true) }

    fun getOrException(name: String): ElementalType = get(name) ?: throw IllegalArgumentException("Unknown elemental type: $name")
}
