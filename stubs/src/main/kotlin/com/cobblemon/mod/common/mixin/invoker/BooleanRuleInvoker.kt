// Stand-in for Cobblemon com.cobblemon.mod.common.mixin.invoker.BooleanRuleInvoker: creates a boolean game-rule type.
package com.cobblemon.mod.common.mixin.invoker

import net.minecraft.class_1928

object BooleanRuleInvoker {
    @JvmStatic
    fun `cobblemon$create`(value: Boolean): class_1928.class_4314<class_1928.class_4310> = class_1928.class_4310.create(value)
}
