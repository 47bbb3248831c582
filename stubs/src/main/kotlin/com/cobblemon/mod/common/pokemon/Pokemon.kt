// Stand-in for Cobblemon com.cobblemon.mod.common.pokemon (Pokemon, Species): a Pokémon with species, types, level/experience, friendship, shininess and owner.
package com.cobblemon.mod.common.pokemon

import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.api.events.pokemon.ExperienceGainedPreEvent
import com.cobblemon.mod.common.api.events.pokemon.FriendshipUpdatedEvent
import com.cobblemon.mod.common.api.pokemon.experience.ExperienceSource
import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.util.server
import java.util.UUID
import net.minecraft.class_2960
import net.minecraft.class_3222

class Species(val name: String, val catchRate: Int, val baseExperienceYield: Int, val types: List<ElementalType>) {
    val resourceIdentifier: class_2960 = class_2960.method_60655("cobblemon", name)
}

class Pokemon(val species: Species) {
    val uuid: UUID = UUID.randomUUID()
    /** Total experience; the level follows a cubic curve (level n needs n³). */
    var experience = 125
    var friendship = 70
        private set
    var shiny = false
    var ownerUUID: UUID? = null

    /**
     * Every species follows the cubic curve in this stub, unlike Cobblemon, where the curve comes
     * from the species' experience group.
     */
    var level: Int
        get() = (1..100).last { it * it * it <= experience || it == 1 }
        set(value) { experience = value * value * value }

    val types: Iterable<ElementalType> get() = species.types

    fun getOwnerPlayer(): class_3222? = ownerUUID?.let { server()?.method_3760()?.method_14602(it) }

    /** Fires EXPERIENCE_GAINED_EVENT_PRE; returns the experience actually added (0 if canceled). */
    fun addExperienceWithPlayer(player: class_3222, source: ExperienceSource, xp: Int): Int {
        val event = ExperienceGainedPreEvent(this, source, xp)
        CobblemonEvents.EXPERIENCE_GAINED_EVENT_PRE.emit(event)
        if (event.isCanceled || event.experience <= 0) return 0
        experience += event.experience
        return event.experience
    }

    /** Fires FRIENDSHIP_UPDATED with the new value (0..255); the handlers may change it. */
    fun incrementFriendship(amount: Int): Boolean {
        val event = FriendshipUpdatedEvent(this, (friendship + amount).coerceIn(0, 255))
        CobblemonEvents.FRIENDSHIP_UPDATED.emit(event)
        val old = friendship
        friendship = event.newFriendship.coerceIn(0, 255)
        return friendship != old
    }

    override fun toString() = "${species.resourceIdentifier} lv.$level" + if (shiny) " shiny" else ""
}
