// Stand-in for Cobblemon com.cobblemon.mod.common.api.pokemon (PokemonProperties, PokemonSpecies): property strings like "pikachu level=10 shiny" or "type=water", and a small species table.
package com.cobblemon.mod.common.api.pokemon

import com.cobblemon.mod.common.api.types.ElementalTypes
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.pokemon.Species
import com.mojang.serialization.Codec

/**
 * Only species, type, level or lvl and shiny are read, and other tokens are dropped; Cobblemon's
 * PokemonProperties also reads keys such as gender, nature and form.
 */
class PokemonProperties {
    var originalString = ""
    var species: String? = null
    var type: String? = null
    var level: Int? = null
    var shiny: Boolean? = null

    fun matches(pokemon: Pokemon): Boolean =
        species.let { it == null || PokemonSpecies.getByName(it) == pokemon.species } &&
            type.let { t -> t == null || pokemon.types.any { it.name == t } } &&
            (level == null || level == pokemon.level) && (shiny == null || shiny == pokemon.shiny)

    fun apply(pokemon: Pokemon) {
        level?.let { pokemon.level = it }
        shiny?.let { pokemon.shiny = it }
    }

    /** A new Pokémon of the named species with these properties, or null without a known species. */
    fun create(): Pokemon? = species?.let(PokemonSpecies::getByName)?.let { Pokemon(it).also(::apply) }

    companion object {
        @JvmField val CODEC: Codec<PokemonProperties> = Codec.STRING.xmap(::parse) { it.originalString }

        @JvmStatic
        fun parse(string: String) = PokemonProperties().apply {
            originalString = string
            for (token in string.split(' ').filter(String::isNotBlank)) {
                val key = token.substringBefore('=').lowercase()
                val value = token.substringAfter('=', "")
                when (key) {
                    "species" -> species = value
                    "type" -> type = value.lowercase()
                    "level", "lvl" -> level = value.toIntOrNull()
                    "shiny" -> shiny = value.isEmpty() || value.toBoolean()
                    else -> if (value.isEmpty() && PokemonSpecies.getByName(key) != null) species = key
                }
            }
        }
    }
}

/**
 * A fixed table of 17 species, unlike Cobblemon, which loads every species from its data files.
 */
object PokemonSpecies {
    /** name, catch rate, base experience yield, types */
    private val species = ("bulbasaur 45 64 grass poison,charmander 45 62 fire,squirtle 45 63 water,pikachu 190 112 electric," +
        "pidgey 255 50 normal flying,machop 180 61 fighting,geodude 255 60 rock ground,gastly 190 62 ghost poison," +
        "abra 200 62 psychic,caterpie 255 39 bug,dratini 45 60 dragon,sneasel 60 86 dark ice,magnemite 190 65 electric steel," +
        "clefairy 150 113 fairy,eevee 45 65 normal,rattata 255 51 normal,magikarp 255 40 water").split(',').map {
        val p = it.split(' ')
        Species(p[0], p[1].toInt(), p[2].toInt(), p.drop(3).map(ElementalTypes::getOrException))
    }.associateBy { it.name }

    /** By name, with or without the "cobblemon:" namespace. */
    fun getByName(name: String): Species? = species[name.lowercase().removePrefix("cobblemon:")]
}
