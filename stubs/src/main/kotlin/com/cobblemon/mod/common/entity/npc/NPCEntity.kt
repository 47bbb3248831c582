// Stand-in for Cobblemon com.cobblemon.mod.common.entity.npc (NPCEntity, NPCClass): an NPC trainer mob identified by its NPC class id.
package com.cobblemon.mod.common.entity.npc

import net.fabricmc.fabric.api.`object`.builder.v1.entity.FabricDefaultAttributeRegistry
import net.minecraft.class_1299
import net.minecraft.class_1308
import net.minecraft.class_1937
import net.minecraft.class_2960
import net.minecraft.class_5132
import net.minecraft.class_5134

class NPCClass(val id: class_2960)

class NPCEntity(world: class_1937, val npc: NPCClass) : class_1308(TYPE, world) {
    companion object {
        private val ID = class_2960.method_60655("cobblemon", "npc")
        @JvmField val TYPE: class_1299<NPCEntity> = class_1299.register(ID, { _, world -> NPCEntity(world, NPCClass(ID)) }, false)

        init {
            FabricDefaultAttributeRegistry.register(TYPE, class_5132.method_26861().add(class_5134.GENERIC_MAX_HEALTH).add(class_5134.GENERIC_MOVEMENT_SPEED))
        }
    }
}
