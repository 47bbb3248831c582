// Stand-in for Cobblemon com.cobblemon.mod.common.battles.actor (PlayerBattleActor, NPCBattleActor, PokemonBattleActor).
package com.cobblemon.mod.common.battles.actor

import com.cobblemon.mod.common.api.battles.model.actor.ActorType
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon
import com.cobblemon.mod.common.entity.npc.NPCEntity
import com.cobblemon.mod.common.util.server
import java.util.UUID
import net.minecraft.class_3222

class PlayerBattleActor(uuid: UUID, pokemonList: MutableList<BattlePokemon>) : BattleActor(uuid, pokemonList) {
    override val type = ActorType.PLAYER
    override val entity: class_3222? get() = server()?.method_3760()?.method_14602(uuid)

    override fun getPlayerUUIDs() = listOf(uuid)
}

class NPCBattleActor(override val entity: NPCEntity, pokemonList: MutableList<BattlePokemon>) : BattleActor(entity.method_5667(), pokemonList) {
    override val type = ActorType.NPC
}

class PokemonBattleActor(uuid: UUID, pokemon: BattlePokemon) : BattleActor(uuid, mutableListOf(pokemon)) {
    override val type = ActorType.WILD
}
