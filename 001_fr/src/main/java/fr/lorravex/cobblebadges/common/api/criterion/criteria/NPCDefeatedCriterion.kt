/*
 * Defines a condition over an NPC entity that matches when the NPC's id equals the configured
 * npcId. Its codec reads an optional "player" field and a required "npc_id" field and passes both
 * to the constructor.
 */
package fr.lorravex.cobblebadges.common.api.criterion.criteria

import com.cobblemon.mod.common.advancement.criterion.SimpleCriterionCondition
import com.cobblemon.mod.common.entity.npc.NPCEntity
import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import java.util.Optional
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_5258

class NPCDefeatedCriterion(
    playerContext: Optional<class_5258>,
    val npcId: class_2960,
) : SimpleCriterionCondition<NPCEntity>(playerContext) {

    /**
     * The player argument is not used here, and only the NPC's id is compared for equality.
     */
    override fun matches(player: class_3222, context: NPCEntity): Boolean {
        return this.npcId == context.npc.id
    }

    companion object {
        /**
         * The decoded values go to the constructor by position, so the group order must match the
         * constructor's parameter order.
         */
        val CODEC: Codec<NPCDefeatedCriterion> = RecordCodecBuilder.create { instance ->
            instance.group(
                class_5258.field_47234.optionalFieldOf("player").forGetter { it.playerCtx },
                class_2960.field_25139.fieldOf("npc_id").forGetter { it.npcId },
            ).apply(instance, ::NPCDefeatedCriterion)
        }
    }
}
