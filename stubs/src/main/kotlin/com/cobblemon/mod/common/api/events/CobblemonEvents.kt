// Stand-in for Cobblemon com.cobblemon.mod.common.api.events.CobblemonEvents (+ Cancelable): the event observables the host verbs emit.
package com.cobblemon.mod.common.api.events

import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent
import com.cobblemon.mod.common.api.events.pokeball.PokeBallCaptureCalculatedEvent
import com.cobblemon.mod.common.api.events.pokeball.PokemonCatchRateEvent
import com.cobblemon.mod.common.api.events.pokemon.ExperienceGainedPreEvent
import com.cobblemon.mod.common.api.events.pokemon.FriendshipUpdatedEvent
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent
import com.cobblemon.mod.common.api.events.pokemon.ShinyChanceCalculationEvent
import com.cobblemon.mod.common.api.reactive.SimpleObservable

abstract class Cancelable {
    var isCanceled = false
        private set

    fun cancel() { isCanceled = true }
}

object CobblemonEvents {
    @JvmField val BATTLE_VICTORY = SimpleObservable<BattleVictoryEvent>()
    @JvmField val EXPERIENCE_GAINED_EVENT_PRE = SimpleObservable<ExperienceGainedPreEvent>()
    @JvmField val FRIENDSHIP_UPDATED = SimpleObservable<FriendshipUpdatedEvent>()
    @JvmField val POKEMON_CAPTURED = SimpleObservable<PokemonCapturedEvent>()
    @JvmField val POKEMON_CATCH_RATE = SimpleObservable<PokemonCatchRateEvent>()
    @JvmField val POKE_BALL_CAPTURE_CALCULATED = SimpleObservable<PokeBallCaptureCalculatedEvent>()
    @JvmField val SHINY_CHANCE_CALCULATION = SimpleObservable<ShinyChanceCalculationEvent>()
}
