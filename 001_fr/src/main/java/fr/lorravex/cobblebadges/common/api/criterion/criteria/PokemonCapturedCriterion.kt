/*
 * Defines a condition over a Pokemon that matches only when both a species test and a
 * PokemonProperties filter pass. The species string can equal the value of method_12832 on the
 * species identifier, the identifier's full toString form, or the literal "any". The codec fills
 * in "any" and a newly constructed PokemonProperties when those fields are absent.
 */
package fr.lorravex.cobblebadges.common.api.criterion.criteria

import com.cobblemon.mod.common.advancement.criterion.SimpleCriterionCondition
import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.cobblemon.mod.common.pokemon.Pokemon
import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import java.util.Optional
import net.minecraft.class_3222
import net.minecraft.class_5258

class PokemonCapturedCriterion(
    playerContext: Optional<class_5258>,
    val species: String,
    val pokemonProperties: PokemonProperties
) : SimpleCriterionCondition<Pokemon>(playerContext) {

    override fun matches(player: class_3222, context: Pokemon): Boolean {
        // Any one of the three alternatives is enough, and "any" works as a wildcard for the
        // species.
        val speciesCheck = (this.species == context.species.resourceIdentifier.method_12832()
                || this.species == context.species.resourceIdentifier.toString()
                || this.species == "any")
        // Both checks must pass, because "any" relaxes only the species test and not the
        // properties filter.
        return speciesCheck && this.pokemonProperties.matches(context);
    }

    companion object {
        val CODEC: Codec<PokemonCapturedCriterion> = RecordCodecBuilder.create { instance ->
            instance.group(
                class_5258.field_47234.optionalFieldOf("player").forGetter { it.playerCtx },
                Codec.STRING.optionalFieldOf("species", "any").forGetter { it.species },
                PokemonProperties.CODEC.optionalFieldOf("pokemon_properties", PokemonProperties())
                    .forGetter { it.pokemonProperties }
            ).apply(instance) { playerContext, species, pokemonProperties ->
                PokemonCapturedCriterion(playerContext, species, pokemonProperties)
            }
        }
    }
}
