// Stand-in for Cobblemon com.cobblemon.mod.common.api.events.pokemon events: experience (cancelable), friendship, capture, shiny chance.
package com.cobblemon.mod.common.api.events.pokemon

import com.cobblemon.mod.common.api.events.Cancelable
import com.cobblemon.mod.common.api.pokemon.experience.ExperienceSource
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity
import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_3222

class ExperienceGainedPreEvent(val pokemon: Pokemon, val source: ExperienceSource, var experience: Int) : Cancelable()

class FriendshipUpdatedEvent(val pokemon: Pokemon, var newFriendship: Int)

class PokemonCapturedEvent(val pokemon: Pokemon, val player: class_3222, val pokeBallEntity: EmptyPokeBallEntity)

/** The chance is "1 in N": each modification function maps the current N to a new one. */
class ShinyChanceCalculationEvent(val baseChance: Float, val pokemon: Pokemon) {
    private val functions = mutableListOf<(Float, class_3222?, Pokemon) -> Float>()

    fun addModificationFunction(function: (Float, class_3222?, Pokemon) -> Float) { functions += function }

    fun calculate(player: class_3222?): Float = functions.fold(baseChance) { chance, f -> f(chance, player, pokemon) }
}
