// Stand-in for Cobblemon com.cobblemon.mod.common (Cobblemon, its config and party storage, Environment, NetworkManager, CobblemonSounds).
package com.cobblemon.mod.common

import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.api.pokeball.catching.calculators.CaptureCalculator
import com.cobblemon.mod.common.api.pokeball.catching.calculators.CobblemonCaptureCalculator
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies
import com.cobblemon.mod.common.api.pokemon.experience.ExperienceCalculator
import com.cobblemon.mod.common.api.pokemon.experience.StandardExperienceCalculator
import com.cobblemon.mod.common.pokemon.Pokemon
import java.util.UUID
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_3414
import org.apache.logging.log4j.LogManager

object Cobblemon {
    @JvmField val LOGGER = LogManager.getLogger("Cobblemon")
    @JvmField val config = CobblemonConfig()
    @JvmField val storage = PokemonStoreManager()
    @JvmField var experienceCalculator: ExperienceCalculator = StandardExperienceCalculator
}

class CobblemonConfig {
    var captureCalculator: CaptureCalculator = CobblemonCaptureCalculator
    var shinyRate = 8192F
}

class PokemonStoreManager {
    private val parties = HashMap<UUID, PlayerPartyStore>()

    /** A player's party; a new player starts with a level-5 cobblemon:bulbasaur. */
    fun getParty(player: class_3222): PlayerPartyStore = parties.getOrPut(player.method_5667()) {
        // A new party here starts with a bulbasaur already added; in Cobblemon a new player's
        // party starts empty until a starter is chosen.
        PlayerPartyStore(player.method_5667()).apply { add(Pokemon(PokemonSpecies.getByName("bulbasaur")!!)) }
    }
}

class PlayerPartyStore(val playerUUID: UUID) : Iterable<Pokemon> {
    private val slots = mutableListOf<Pokemon>()

    /**
     * Slots form an unbounded list, so add never refuses a Pokémon, unlike Cobblemon's six-slot
     * party.
     */
    fun add(pokemon: Pokemon): Boolean {
        pokemon.ownerUUID = playerUUID
        return slots.add(pokemon)
    }

    override fun iterator() = slots.iterator()
}

enum class Environment { CLIENT, SERVER }

interface NetworkManager {
    fun sendPacketToPlayer(player: class_3222, packet: NetworkPacket<*>)

    fun sendToServer(packet: NetworkPacket<*>)
}

object CobblemonSounds {
    @JvmField val PC_CLICK: class_3414 = class_3414.of(class_2960.method_60655("cobblemon", "pc.click"))
    @JvmField val POKEDEX_CLICK: class_3414 = class_3414.of(class_2960.method_60655("cobblemon", "pokedex.click"))
    @JvmField val GUI_CLICK: class_3414 = class_3414.of(class_2960.method_60655("cobblemon", "gui.click"))
}
