// Stand-in for Cobblemon com.cobblemon.mod.common.api.battles.model.PokemonBattle: the battle's actors and its kind (PvP / PvW / PvN).
package com.cobblemon.mod.common.api.battles.model

import com.cobblemon.mod.common.api.battles.model.actor.ActorType
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor

class PokemonBattle(val actors: List<BattleActor>) {
    val isPvP get() = actors.all { it.type == ActorType.PLAYER }
    val isPvW get() = actors.any { it.type == ActorType.WILD }
    val isPvN get() = actors.any { it.type == ActorType.NPC }
}
