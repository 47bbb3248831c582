/*
 * Pairs a mutable battle reference with a fixed Pokemon value, open for subclassing.
 */
package fr.lorravex.cobblebadges.common.api.criterion.criteria

import com.cobblemon.mod.common.api.battles.model.PokemonBattle
import com.cobblemon.mod.common.pokemon.Pokemon

open class BattleWonContext(var battle: PokemonBattle, val value: Pokemon)
