/*
 * Defines a condition over a class_47 context. It matches when no player_defeated predicate is
 * set, or when the predicate that is set accepts the context through method_27806. The codec
 * treats both player and player_defeated as optional, so an entry without player_defeated matches
 * every context.
 */
package fr.lorravex.cobblebadges.common.api.criterion.criteria

import com.cobblemon.mod.common.advancement.criterion.SimpleCriterionCondition
import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import java.util.Optional
import net.minecraft.class_3222
import net.minecraft.class_47
import net.minecraft.class_5258

class PlayerDefeatedCriterion(
    playerContext: Optional<class_5258>,
    val playerDefeated: Optional<class_5258>,
) : SimpleCriterionCondition<class_47>(playerContext) {

    /**
     * isEmpty is checked first, so get() is only reached when a predicate is present.
     */
    override fun matches(player: class_3222, context: class_47): Boolean {
        return this.playerDefeated.isEmpty || this.playerDefeated.get().method_27806(context)
    }

    companion object {
        /**
         * Both fields use the same codec, and only their key names tell them apart.
         */
        val CODEC: Codec<PlayerDefeatedCriterion> = RecordCodecBuilder.create { instance ->
            instance.group(
                class_5258.field_47234.optionalFieldOf("player").forGetter { it.playerCtx },
                class_5258.field_47234.optionalFieldOf("player_defeated")
                    .forGetter { it.playerDefeated },
            ).apply(instance, ::PlayerDefeatedCriterion)
        }
    }
}
