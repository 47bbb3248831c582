// Stand-in for Cobblemon com.cobblemon.mod.common.api.pokemon.experience (ExperienceSource kinds, ExperienceCalculator and the standard calculator).
package com.cobblemon.mod.common.api.pokemon.experience

import com.cobblemon.mod.common.api.battles.model.PokemonBattle
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon
import kotlin.math.roundToInt

interface ExperienceSource

class SidemodExperienceSource(val sidemodId: String) : ExperienceSource

class BattleExperienceSource(val battle: PokemonBattle, val facedPokemon: List<BattlePokemon>) : ExperienceSource

interface ExperienceCalculator {
    fun calculate(battlePokemon: BattlePokemon, opponentPokemon: BattlePokemon, participationMultiplier: Double): Int
}

/** Experience for defeating an opponent: its species' base yield × its level / 7, times the participation multiplier. */
object StandardExperienceCalculator : ExperienceCalculator {
    override fun calculate(battlePokemon: BattlePokemon, opponentPokemon: BattlePokemon, participationMultiplier: Double): Int {
        val opponent = opponentPokemon.originalPokemon
        return (opponent.species.baseExperienceYield * opponent.level / 7.0 * participationMultiplier).roundToInt()
    }
}
