// Stand-in for Cobblemon com.cobblemon.mod.common.api.battles.model.actor (BattleActor, ActorType): one side's participant and its Pokémon.
package com.cobblemon.mod.common.api.battles.model.actor

import com.cobblemon.mod.common.battles.pokemon.BattlePokemon
import java.util.UUID
import net.minecraft.class_1309

enum class ActorType { PLAYER, WILD, NPC }

abstract class BattleActor(val uuid: UUID, val pokemonList: MutableList<BattlePokemon>) {
    abstract val type: ActorType

    /** The living entity behind the actor (the player, the NPC), if any. */
    open val entity: class_1309? get() = null

    open fun getPlayerUUIDs(): Iterable<UUID> = emptyList()
}
