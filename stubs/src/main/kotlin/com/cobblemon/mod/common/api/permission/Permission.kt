// Stand-in for Cobblemon com.cobblemon.mod.common.api.permission (Permission, PermissionLevel): a permission node with its vanilla op level.
package com.cobblemon.mod.common.api.permission

import net.minecraft.class_2960

interface Permission {
    val identifier: class_2960
    val literal: String
    val level: PermissionLevel
}

enum class PermissionLevel(val numericalValue: Int) { NONE(0), CHEAT_COMMANDS_AND_COMMAND_BLOCKS(2) }
