// Stand-in for Cobblemon com.cobblemon.mod.common.entity.pokemon.PokemonEntity: the Pokémon in the world (only what the capture events carry).
package com.cobblemon.mod.common.entity.pokemon

import com.cobblemon.mod.common.pokemon.Pokemon

class PokemonEntity(val pokemon: Pokemon)
