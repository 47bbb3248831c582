// Stand-in for Cobblemon com.cobblemon.mod.common.api.events.pokeball events: the catch rate and the computed capture result, both adjustable.
package com.cobblemon.mod.common.api.events.pokeball

import com.cobblemon.mod.common.api.pokeball.catching.CaptureContext
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import net.minecraft.class_1309

class PokemonCatchRateEvent(val thrower: class_1309, val pokeBallEntity: EmptyPokeBallEntity, val pokemonEntity: PokemonEntity, var catchRate: Float)

class PokeBallCaptureCalculatedEvent(val thrower: class_1309, val pokemonEntity: PokemonEntity, val pokeBallEntity: EmptyPokeBallEntity, var captureResult: CaptureContext)
