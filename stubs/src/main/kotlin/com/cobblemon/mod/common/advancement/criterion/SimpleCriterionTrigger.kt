// Stand-in for Cobblemon com.cobblemon.mod.common.advancement.criterion (SimpleCriterionTrigger, SimpleCriterionCondition): a criterion trigger over a typed context.
package com.cobblemon.mod.common.advancement.criterion

import com.mojang.serialization.Codec
import java.util.Optional
import net.minecraft.class_3222
import net.minecraft.class_4558
import net.minecraft.class_5258

abstract class SimpleCriterionCondition<T>(val playerCtx: Optional<class_5258>) : class_4558.class_8788 {
    override fun comp_2029(): Optional<class_5258> = playerCtx

    abstract fun matches(player: class_3222, context: T): Boolean
}

open class SimpleCriterionTrigger<T, C : SimpleCriterionCondition<T>>(private val codec: Codec<C>) : class_4558<C>() {
    override fun getConditionsCodec(): Codec<C> = codec

    fun trigger(player: class_3222, context: T) = method_22510(player) { it.matches(player, context) }
}
