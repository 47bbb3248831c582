// Stand-in host verbs for Cobblemon gameplay (battle, capture, exp, friendship, spawn, party): each fires the Cobblemon events the real game would.
package com.cobblemon.mod.fabric

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.battles.model.PokemonBattle
import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent
import com.cobblemon.mod.common.api.events.pokeball.PokeBallCaptureCalculatedEvent
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent
import com.cobblemon.mod.common.api.events.pokemon.ShinyChanceCalculationEvent
import com.cobblemon.mod.common.api.pokeball.catching.calculators.CobblemonCaptureCalculator
import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.cobblemon.mod.common.api.pokemon.experience.BattleExperienceSource
import com.cobblemon.mod.common.api.pokemon.experience.SidemodExperienceSource
import com.cobblemon.mod.common.battles.actor.NPCBattleActor
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor
import com.cobblemon.mod.common.battles.actor.PokemonBattleActor
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon
import com.cobblemon.mod.common.entity.npc.NPCClass
import com.cobblemon.mod.common.entity.npc.NPCEntity
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.util.asResource
import java.util.Random
import java.util.UUID
import net.minecraft.class_3222
import net.minecraft.server.HostConsole
import net.minecraft.server.MinecraftServer

internal object HostVerbs {
    private fun out(line: String) = HostConsole.out().println("[cobblemon] $line")

    /** Bad input throws IllegalArgumentException, which the console prints as one "[error]" line. */
    private fun verb(name: String, usage: String, minArgs: Int, body: (MinecraftServer, List<String>) -> Unit) =
        HostConsole.registerAction(name, usage) { server, args ->
            require(args.size >= minArgs) { "usage: $name $usage" }
            body(server, args.toList())
        }

    private fun player(server: MinecraftServer, name: String): class_3222 = HostConsole.player(server, name)

    private fun party(player: class_3222) = Cobblemon.storage.getParty(player)

    private fun lead(player: class_3222, name: String) = party(player).firstOrNull() ?: throw IllegalArgumentException("$name has no Pokémon")

    /** "<species> [properties]" -> a new wild Pokémon (level 5 unless level= is given). */
    private fun wild(words: List<String>): Pokemon =
        PokemonProperties.parse(words.joinToString(" ")).create() ?: throw IllegalArgumentException("unknown species ${words.firstOrNull()}")

    private fun number(value: Float) = if (value % 1F == 0F) value.toLong().toString() else String.format(java.util.Locale.ROOT, "%.2f", value)

    fun register() {
        verb("party", "<player>", 1) { server, a ->
            val p = player(server, a[0])
            out("party of ${a[0]}:")
            party(p).forEachIndexed { i, mon ->
                out("  ${i + 1}. $mon exp ${mon.experience} friendship ${mon.friendship} types ${mon.types.joinToString("/")}")
            }
        }
        verb("exp", "<player> <amount>", 2) { server, a ->
            val p = player(server, a[0])
            val mon = lead(p, a[0])
            val before = mon.level
            val gained = mon.addExperienceWithPlayer(p, SidemodExperienceSource("host"), a[1].toInt())
            out("exp: ${a[0]}'s ${mon.species.resourceIdentifier} gained $gained exp (lv.$before -> lv.${mon.level}, exp ${mon.experience})")
        }
        verb("friendship", "<player> <amount>", 2) { server, a ->
            val mon = lead(player(server, a[0]), a[0])
            val before = mon.friendship
            mon.incrementFriendship(a[1].toInt())
            out("friendship: ${a[0]}'s ${mon.species.resourceIdentifier} $before -> ${mon.friendship}")
        }
        verb("spawn", "<player> <species> [properties]", 2) { server, a ->
            val p = player(server, a[0])
            val mon = wild(a.drop(1))
            val event = ShinyChanceCalculationEvent(Cobblemon.config.shinyRate, mon)
            CobblemonEvents.SHINY_CHANCE_CALCULATION.emit(event)
            out("spawn: $mon near ${a[0]}, shiny rate 1 in ${number(event.calculate(p))}")
        }
        verb("capture", "<player> <species> [properties] [rolls=<r1,r2,...>]", 2) { server, a ->
            val p = player(server, a[0])
            val mon = wild(a.drop(1).filterNot { it.startsWith("rolls=") })
            val calculator = CobblemonCaptureCalculator
            calculator.rolls.clear()
            a.find { it.startsWith("rolls=") }?.removePrefix("rolls=")?.split(',')?.forEach { calculator.rolls += it.toDouble() }
            calculator.random = Random(0)
            calculator.attempts.clear()
            val ball = EmptyPokeBallEntity()
            val target = PokemonEntity(mon)
            val event = PokeBallCaptureCalculatedEvent(p, target, ball, Cobblemon.config.captureCalculator.processCapture(p, ball, target))
            CobblemonEvents.POKE_BALL_CAPTURE_CALCULATED.emit(event)
            calculator.attempts.forEachIndexed { i, line -> out("capture: attempt ${i + 1}: $line") }
            if (event.captureResult.isSuccessfulCapture) {
                party(p).add(mon)
                CobblemonEvents.POKEMON_CAPTURED.emit(PokemonCapturedEvent(mon, p, ball))
                out("capture: ${a[0]} caught $mon")
            } else out("capture: $mon broke free")
        }
        verb("battle", "<player> wild <species> [properties] | <player> npc <npc id> [species...] | <player> player <other player>", 3) { server, a ->
            val p = player(server, a[0])
            val (foe, name) = when (a[1]) {
                "wild" -> wild(a.drop(2)).let { PokemonBattleActor(UUID.randomUUID(), BattlePokemon(it)) to "wild $it" }
                "npc" -> {
                    val npc = NPCEntity(p.method_37908(), NPCClass(a[2].asResource()))
                    NPCBattleActor(npc, a.drop(3).ifEmpty { listOf("rattata") }.map { BattlePokemon(wild(listOf(it))) }.toMutableList()) to "npc ${npc.npc.id}"
                }
                "player" -> player(server, a[2]).let { o -> PlayerBattleActor(o.method_5667(), party(o).map { BattlePokemon(it) }.toMutableList()) to a[2] }
                else -> throw IllegalArgumentException("expected wild, npc or player, got ${a[1]}")
            }
            // The winner's lead Pokémon fights and defeats every Pokémon of the other side.
            val fighter = BattlePokemon(lead(p, a[0]))
            val winner = PlayerBattleActor(p.method_5667(), mutableListOf(fighter))
            val battle = PokemonBattle(listOf(winner, foe))
            out("battle: ${a[0]} defeated $name (" + (if (battle.isPvP) "pvp" else if (battle.isPvN) "pvn" else "pvw") + ")")
            val before = party(p).associateWith { it.level to it.experience }
            val xp = foe.pokemonList.sumOf { Cobblemon.experienceCalculator.calculate(fighter, it, 1.0) }
            fighter.originalPokemon.addExperienceWithPlayer(p, BattleExperienceSource(battle, foe.pokemonList), xp)
            CobblemonEvents.BATTLE_VICTORY.emit(BattleVictoryEvent(battle, listOf(winner), listOf(foe)))
            party(p).forEach { mon ->
                val (level, exp) = before[mon] ?: return@forEach
                if (mon.experience != exp) out("battle: ${a[0]}'s ${mon.species.resourceIdentifier} gained ${mon.experience - exp} exp (lv.$level -> lv.${mon.level})")
            }
        }
    }
}
