/*
 * Defines a condition that checks the player's badge data for at least the required amount of
 * every listed point. Each configured key is resolved through Points.getById, and the resolved
 * point's id is then looked up in the data's points map.
 */
package fr.lorravex.cobblebadges.common.api.criterion.criteria

import com.cobblemon.mod.common.advancement.criterion.SimpleCriterionCondition
import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import fr.lorravex.cobblebadges.common.api.PlayerCobbleBadgesData
import fr.lorravex.cobblebadges.common.api.point.Points
import java.util.Optional
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_5258

class PointsOwnedCriterion(
    playerContext: Optional<class_5258>,
    val pointsRequired: Map<class_2960, Int>
) : SimpleCriterionCondition<PlayerCobbleBadgesData>(playerContext) {

    override fun matches(player: class_3222, context: PlayerCobbleBadgesData): Boolean {
        // all returns true on an empty map, so a criterion that lists no points matches any data.
        return pointsRequired.all { (pointLocation, amount) ->
            val point = Points.getById(pointLocation)
            // An unknown key or a missing entry fails the whole check. For example, if 5 is
            // required, owning 4 fails and owning 5 passes.
            point != null && context.points.containsKey(point.id) && context.points.getInt(point.id) >= amount
        }
    }

    companion object {
        /**
         * points is a required field whose keys are decoded with class_2960's codec and whose
         * values are ints.
         */
        val CODEC: Codec<PointsOwnedCriterion> = RecordCodecBuilder.create { instance ->
            instance.group(
                class_5258.field_47234.optionalFieldOf("player").forGetter { it.playerCtx },
                Codec.unboundedMap(class_2960.field_25139, Codec.INT)
                    .fieldOf("points").forGetter { it.pointsRequired }
            ).apply(instance, ::PointsOwnedCriterion)
        }
    }
}
