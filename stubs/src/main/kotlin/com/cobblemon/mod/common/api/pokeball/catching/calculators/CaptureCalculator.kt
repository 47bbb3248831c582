// Stand-in for Cobblemon com.cobblemon.mod.common.api.pokeball.catching.calculators (CaptureCalculator + the default calculator, with deterministic rolls).
package com.cobblemon.mod.common.api.pokeball.catching.calculators

import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.api.events.pokeball.PokemonCatchRateEvent
import com.cobblemon.mod.common.api.pokeball.catching.CaptureContext
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import java.util.Locale
import java.util.Random
import kotlin.math.pow
import net.minecraft.class_1309

interface CaptureCalculator {
    fun processCapture(thrower: class_1309, pokeBallEntity: EmptyPokeBallEntity, target: PokemonEntity): CaptureContext
}

/**
 * Catch rate = the species' rate after POKEMON_CATCH_RATE; capture chance p = rate / 255 (capped at 1).
 * One roll in [0, 1) per attempt: taken from [rolls] first, else from [random]. The ball shakes k times
 * while roll < p^(k/4); four shakes (roll < p) is a capture. Each attempt is logged in [attempts].
 */
object CobblemonCaptureCalculator : CaptureCalculator {
    val rolls = ArrayDeque<Double>()
    var random = Random(0)
    val attempts = mutableListOf<String>()

    override fun processCapture(thrower: class_1309, pokeBallEntity: EmptyPokeBallEntity, target: PokemonEntity): CaptureContext {
        val event = PokemonCatchRateEvent(thrower, pokeBallEntity, target, target.pokemon.species.catchRate.toFloat())
        CobblemonEvents.POKEMON_CATCH_RATE.emit(event)
        // Unlike Cobblemon's calculator, this ignores the ball, the target's health and its
        // status, so only the catch rate counts.
        val chance = (event.catchRate / 255.0).coerceIn(0.0, 1.0)
        val roll = rolls.removeFirstOrNull() ?: random.nextDouble()
        val shakes = (1..4).count { roll < chance.pow(it / 4.0) }
        attempts += String.format(Locale.ROOT, "catch rate %.1f, roll %.3f -> %d shake(s)", event.catchRate, roll, shakes)
        return CaptureContext(shakes, shakes == 4)
    }
}
