/*
 * Declares five criterion triggers as one registry object. Each is a SimpleCriterionTrigger built
 * from its criterion's CODEC and passed to create with a mod-scoped id. The registry and
 * resourceKey overrides tell the inherited PlatformRegistry where these entries belong. Kotlin
 * initializes the vals in declaration order when the object is first accessed.
 */
package fr.lorravex.cobblebadges.common.api.criterion

import com.cobblemon.mod.common.advancement.criterion.SimpleCriterionTrigger
import com.cobblemon.mod.common.entity.npc.NPCEntity
import com.cobblemon.mod.common.platform.PlatformRegistry
import com.cobblemon.mod.common.pokemon.Pokemon

import fr.lorravex.cobblebadges.common.api.PlayerCobbleBadgesData
import fr.lorravex.cobblebadges.common.api.criterion.criteria.BattleWonContext
import fr.lorravex.cobblebadges.common.api.criterion.criteria.NPCDefeatedCriterion
import fr.lorravex.cobblebadges.common.api.criterion.criteria.PlayerDefeatedCriterion
import fr.lorravex.cobblebadges.common.api.criterion.criteria.PointsOwnedCriterion
import fr.lorravex.cobblebadges.common.api.criterion.criteria.PokemonCapturedCriterion
import fr.lorravex.cobblebadges.common.api.criterion.criteria.PokemonDefeatedCriterion
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource

import net.minecraft.class_179
import net.minecraft.class_2378
import net.minecraft.class_47
import net.minecraft.class_5321
import net.minecraft.class_7923
import net.minecraft.class_7924

object CobbleBadgesCriteriaTriggers :
    PlatformRegistry<class_2378<class_179<*>>, class_5321<class_2378<class_179<*>>>, class_179<*>>() {
    /**
     * registry and resourceKey are the two members the PlatformRegistry base requires; both are
     * fixed values, so every trigger below goes into the same registry.
     */
    override val registry: class_2378<class_179<*>> = class_7923.field_47496

    override val resourceKey: class_5321<class_2378<class_179<*>>> = class_7924.field_47498

    /**
     * Each id comes from cobbleBadgesResource with a snake_case path; ids must stay distinct, and
     * renaming one changes the id the trigger is registered under.
     */
    val NPC_DEFEATED =
        create(
            cobbleBadgesResource("npc_defeated"),
            SimpleCriterionTrigger<NPCEntity, NPCDefeatedCriterion>(NPCDefeatedCriterion.CODEC),
        )

    /**
     * Unlike its neighbours, this trigger works with a class_47 value rather than an entity or mod
     * type.
     */
    val PLAYER_DEFEATED =
        create(
            cobbleBadgesResource("player_defeated"),
            SimpleCriterionTrigger<class_47, PlayerDefeatedCriterion>(PlayerDefeatedCriterion.CODEC),
        )

    /**
     * Its criterion is matched against the player's PlayerCobbleBadgesData rather than an entity
     * or battle value.
     */
    val POINTS_OWNED =
        create(
            cobbleBadgesResource("points_owned"),
            SimpleCriterionTrigger<PlayerCobbleBadgesData, PointsOwnedCriterion>(PointsOwnedCriterion.CODEC),
        )

    val POKEMON_CAPTURED =
        create(
            cobbleBadgesResource("pokemon_captured"),
            SimpleCriterionTrigger<Pokemon, PokemonCapturedCriterion>(PokemonCapturedCriterion.CODEC),
        )

    /**
     * Works with BattleWonContext, while POKEMON_CAPTURED works with a bare Pokemon, so the two
     * Pokemon triggers take different inputs.
     */
    val POKEMON_DEFEATED =
        create(
            cobbleBadgesResource("pokemon_defeated"),
            SimpleCriterionTrigger<BattleWonContext, PokemonDefeatedCriterion>(PokemonDefeatedCriterion.CODEC),
        )
}
