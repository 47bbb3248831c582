package fr.lorravex.cobblebadges.common.event

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent
import com.cobblemon.mod.common.api.events.pokeball.PokeBallCaptureCalculatedEvent
import com.cobblemon.mod.common.api.events.pokeball.PokemonCatchRateEvent
import com.cobblemon.mod.common.api.events.pokemon.ExperienceGainedPreEvent
import com.cobblemon.mod.common.api.events.pokemon.FriendshipUpdatedEvent
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent
import com.cobblemon.mod.common.api.events.pokemon.ShinyChanceCalculationEvent
import com.cobblemon.mod.common.api.pokemon.experience.BattleExperienceSource
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon
import com.cobblemon.mod.common.entity.npc.NPCEntity
import com.cobblemon.mod.common.util.server
import fr.lorravex.cobblebadges.common.api.criterion.CobbleBadgesCriteriaTriggers
import fr.lorravex.cobblebadges.common.api.criterion.criteria.BattleWonContext
import fr.lorravex.cobblebadges.common.utils.extensions.canBypassInvulnerabilityFrames
import fr.lorravex.cobblebadges.common.utils.extensions.captureRetryAmount
import fr.lorravex.cobblebadges.common.utils.extensions.copy
import fr.lorravex.cobblebadges.common.utils.extensions.damageTypeImmunities
import fr.lorravex.cobblebadges.common.utils.extensions.hasExpAll
import fr.lorravex.cobblebadges.common.utils.extensions.igniteOnAttackDuration
import fr.lorravex.cobblebadges.common.utils.extensions.mobEffectsOnAttack
import fr.lorravex.cobblebadges.common.world.entity.ai.attributes.CobbleBadgesAttributes
import kotlin.math.roundToInt
import net.minecraft.class_1282
import net.minecraft.class_1297
import net.minecraft.class_1309
import net.minecraft.class_1657
import net.minecraft.class_2048
import net.minecraft.class_3222

/**
 * Fires the battle criteria for every winning player: one per defeated player or NPC, and one per
 * defeated Pokémon. With Exp. All, the winner's party members that did not battle also get the
 * experience the defeated Pokémon give.
 */
fun onBattleVictory(event: BattleVictoryEvent) {
    // Each player behind a winning actor gets every trigger. A losing actor with no players still
    // counts its NPC and Pokémon.
    event.winners.forEach { actor ->
        players(actor).forEach { winner ->
            event.losers.forEach { loser ->
                if (loser is PlayerBattleActor) {
                    // One trigger per player on the losing side.
                    players(loser).forEach {
                        CobbleBadgesCriteriaTriggers.PLAYER_DEFEATED.trigger(winner, class_2048.method_27802(winner, it))
                    }
                }
                val npc = loser.entity
                if (npc is NPCEntity) CobbleBadgesCriteriaTriggers.NPC_DEFEATED.trigger(winner, npc)
                loser.pokemonList.forEach {
                    // One trigger per Pokémon in the loser's list, whether or not it fainted.
                    CobbleBadgesCriteriaTriggers.POKEMON_DEFEATED.trigger(winner, BattleWonContext(event.battle, it.originalPokemon))
                }
            }
            // Runs once per winning player, each with their own party.
            if (winner.hasExpAll) giveExpAll(event, actor, winner)
        }
    }
}

/**
 * Players who are offline, or cases with no server, are dropped.
 */
private fun players(actor: BattleActor): List<class_3222> =
    actor.getPlayerUUIDs().mapNotNull { server()?.method_3760()?.method_14602(it) }

private fun giveExpAll(event: BattleVictoryEvent, actor: BattleActor, player: class_3222) {
    // Compared by UUID, so only the party members that were on this actor's side miss out.
    val battled = actor.pokemonList.map { it.originalPokemon.uuid }.toSet()
    val opponents = event.losers.flatMap { it.pokemonList }
    Cobblemon.storage.getParty(player).filter { it.uuid !in battled }.forEach { pokemon ->
        val experience = opponents.sumOf {
            Cobblemon.experienceCalculator.calculate(BattlePokemon(pokemon), it, 0.5)
        }
        // A zero total adds nothing.
        if (experience > 0) pokemon.addExperienceWithPlayer(player, BattleExperienceSource(event.battle, opponents), experience)
    }
}

/**
 * Runs last among the experience handlers, so it scales the final amount.
 */
fun onExpGained(event: ExperienceGainedPreEvent) {
    val player = event.pokemon.getOwnerPlayer() ?: return
    // Rounds to the nearest integer: 100 experience with an attribute of 1.25 gives 125.
    event.experience = (event.experience * player.method_45325(CobbleBadgesAttributes.POKEMON_EXP_GAIN_HOLDER)).roundToInt()
}

/**
 * Only a gain is scaled; a loss of friendship is left as it is.
 */
fun onFriendshipUpdated(event: FriendshipUpdatedEvent) {
    val player = event.pokemon.getOwnerPlayer() ?: return
    // Example: friendship 100, new value 110 and multiplier 1.5 give 115.
    val gain = event.newFriendship - event.pokemon.friendship
    if (gain > 0) {
        val multiplier = player.method_45325(CobbleBadgesAttributes.POKEMON_FRIENDSHIP_GAIN_HOLDER)
        event.newFriendship = event.pokemon.friendship + (gain * multiplier).roundToInt()
    }
}

fun onPokemonCaptured(event: PokemonCapturedEvent) {
    CobbleBadgesCriteriaTriggers.POKEMON_CAPTURED.trigger(event.player, event.pokemon)
}

fun onPokemonCatchRate(event: PokemonCatchRateEvent) {
    val player = event.thrower as? class_3222 ?: return
    // A catch-rate attribute of 1.5 turns a rate of 10 into 15.
    event.catchRate *= player.method_45325(CobbleBadgesAttributes.CATCH_RATE_HOLDER).toFloat()
}

/**
 * A failed capture is rolled again once per capture retry the player has, until one succeeds.
 */
fun onPokeBallCaptureCalculated(event: PokeBallCaptureCalculatedEvent) {
    val player = event.thrower as? class_3222 ?: return
    var retries = player.captureRetryAmount
    // Post-decrement: 2 retries allow at most 2 more rolls, and 0 allows none.
    while (!event.captureResult.isSuccessfulCapture && retries-- > 0) {
        event.captureResult = Cobblemon.config.captureCalculator.processCapture(player, event.pokeBallEntity, event.pokemonEntity)
    }
}

/**
 * The rate is "1 in N", so a higher shiny chance divides it.
 */
fun onShinyChanceCalculation(event: ShinyChanceCalculationEvent) {
    event.addModificationFunction { rate, player, _ ->
        val multiplier = player?.method_45325(CobbleBadgesAttributes.SHINY_CHANCE_HOLDER) ?: 1.0
        // Example: a rate of 4000 with a multiplier of 2 gives 2000. Zero or negative leaves the
        // rate unchanged.
        if (multiplier > 0) (rate / multiplier).toFloat() else rate
    }
}

/**
 * Called before the player's attack lands: sets the target on fire, gives it the on-attack mob
 * effects, and clears its invulnerability frames when the player bypasses them.
 */
fun onPlayerAttackedEntity(player: class_1657, entity: class_1297) {
    // Only server players hitting living entities are handled.
    if (player !is class_3222 || entity !is class_1309) return
    val duration = player.igniteOnAttackDuration
    // Fire-immune targets are skipped, and a longer burn already running is not shortened.
    if (duration > 0 && !entity.method_5753() && entity.method_20802() < duration) {
        entity.method_20803(duration)
    }
    player.mobEffectsOnAttack.forEach {
        // Copied for each target, so targets never share one effect instance.
        val effect = it.copy()
        // Only effects the entity accepts are applied.
        if (entity.method_6049(effect)) entity.method_6092(effect)
    }
    // Cleared before the hit lands, so this attack is not blocked.
    if (player.canBypassInvulnerabilityFrames) entity.field_6008 = 0
}

/**
 * Returns true when the damage must be cancelled: the player is immune to its damage type.
 */
fun onPlayerGetHurt(player: class_1657, damageSource: class_1282, damage: Float): Boolean =
    player.damageTypeImmunities.any { damageSource.method_48793().method_55838(it) }
