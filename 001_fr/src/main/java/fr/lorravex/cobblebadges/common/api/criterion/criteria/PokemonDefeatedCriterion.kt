/*
 * Decides whether a won battle against a Pokémon meets an advancement condition. CODEC fills the
 * condition from data, and matches then requires species, battle type and Pokémon properties to
 * all pass.
 */
package fr.lorravex.cobblebadges.common.api.criterion.criteria

import com.cobblemon.mod.common.advancement.criterion.SimpleCriterionCondition
import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder

import java.util.Optional

import net.minecraft.class_3222
import net.minecraft.class_5258

class PokemonDefeatedCriterion(
    playerContext: Optional<class_5258>,
    val battleTypes: List<String>,
    val species: String,
    val pokemonProperties: PokemonProperties
) : SimpleCriterionCondition<BattleWonContext>(playerContext) {
    companion object {
        /**
         * Missing keys fall back to permissive defaults: "battle_types" to ["any"], "species" to
         * "any" and "pokemon_properties" to a default-constructed PokemonProperties.
         */
        val CODEC: Codec<PokemonDefeatedCriterion> = RecordCodecBuilder.create { instance ->
            instance.group(
                class_5258.field_47234.optionalFieldOf("player").forGetter { it.playerCtx },
                Codec.STRING.listOf().optionalFieldOf("battle_types", listOf("any")).forGetter { it.battleTypes },
                Codec.STRING.optionalFieldOf("species", "any").forGetter { it.species },
                PokemonProperties.CODEC.optionalFieldOf("pokemon_properties", PokemonProperties())
                    .forGetter { it.pokemonProperties },
            )
                .apply(instance) { playerCtx, battleTypes, species, pokemonProperties ->
                    PokemonDefeatedCriterion(playerCtx, battleTypes, species, pokemonProperties)
                }
        }
    }

    override fun matches(player: class_3222, context: BattleWonContext): Boolean {
        // A species matches on either the path or the full identifier string, or on
        // the literal "any".
        val speciesCheck =
            species == context.value.species.resourceIdentifier.method_12832() ||
                species == context.value.species.resourceIdentifier.toString() ||
                species == "any"
        // Example: with ["pvp", "pvw"] in a wild battle, the pvp check leaves matches false and
        // the pvw check then makes it true.
        var matches = false
        // An empty list counts the same as "any", and a battle of any listed type matches. A list
        // holding none of "any", "pvp", "pvw" or "pvn" leaves matches false.
        if (battleTypes.isEmpty() || battleTypes.contains("any")) {
            matches = true
        }
        if (battleTypes.contains("pvp")) {
            // The OR keeps any earlier true result, so a later type that does not match cannot
            // undo it.
            matches = matches || context.battle.isPvP
        }
        if (battleTypes.contains("pvw")) {
            matches = matches || context.battle.isPvW
        }
        if (battleTypes.contains("pvn")) {
            matches = matches || context.battle.isPvN
        }
        // The property check runs on context.value, the same Pokémon whose species was compared
        // above.
        return speciesCheck && matches && this.pokemonProperties.matches(context.value)
    }
}
