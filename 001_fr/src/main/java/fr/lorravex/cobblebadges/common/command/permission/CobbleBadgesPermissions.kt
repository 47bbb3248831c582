/*
 * Declares the mod's command permissions as a tree under command.cobblebadges. Each permission is
 * built by create, which also records it in a shared list that all() returns. Every node asks for
 * the cheat-command level except the point root, which asks for none.
 */
package fr.lorravex.cobblebadges.common.command.permission

import com.cobblemon.mod.common.api.permission.Permission
import com.cobblemon.mod.common.api.permission.PermissionLevel

object CobbleBadgesPermissions {
    private const val COMMAND_PREFIX = "command."

    /**
     * Must stay above the first create call: object properties initialise top to bottom, so moving
     * it lower would leave the list null when create adds to it.
     */
    private val permissions = ArrayList<Permission>()

    /**
     * Expands to command.cobblebadges; child nodes append .badge or .point, then the action name.
     */
    private const val COBBLE_BADGES_BASE = "${COMMAND_PREFIX}cobblebadges"
    val COBBLE_BADGES = create(COBBLE_BADGES_BASE, PermissionLevel.CHEAT_COMMANDS_AND_COMMAND_BLOCKS)

    private const val COBBLE_BADGES_BADGE_BASE = "$COBBLE_BADGES_BASE.badge"
    val COBBLE_BADGES_BADGE = create(COBBLE_BADGES_BADGE_BASE, PermissionLevel.CHEAT_COMMANDS_AND_COMMAND_BLOCKS)
    val COBBLE_BADGES_BADGE_GRANT = create("$COBBLE_BADGES_BADGE_BASE.grant", PermissionLevel.CHEAT_COMMANDS_AND_COMMAND_BLOCKS)
    val COBBLE_BADGES_BADGE_REVOKE = create("$COBBLE_BADGES_BADGE_BASE.revoke", PermissionLevel.CHEAT_COMMANDS_AND_COMMAND_BLOCKS)

    private const val COBBLE_BADGES_POINT_BASE = "$COBBLE_BADGES_BASE.point"
    /**
     * Unlike every other node here, this one uses PermissionLevel.NONE.
     */
    val COBBLE_BADGES_POINT = create(COBBLE_BADGES_POINT_BASE, PermissionLevel.NONE)
    val COBBLE_BADGES_POINT_SET = create("$COBBLE_BADGES_POINT_BASE.set", PermissionLevel.CHEAT_COMMANDS_AND_COMMAND_BLOCKS)
    val COBBLE_BADGES_POINT_GIVE = create("$COBBLE_BADGES_POINT_BASE.give", PermissionLevel.CHEAT_COMMANDS_AND_COMMAND_BLOCKS)
    val COBBLE_BADGES_POINT_TAKE = create("$COBBLE_BADGES_POINT_BASE.take", PermissionLevel.CHEAT_COMMANDS_AND_COMMAND_BLOCKS)

    /**
     * Returns the list itself rather than a copy, in declaration order; once the object has
     * initialised it holds all eight permissions.
     */
    fun all(): Iterable<Permission> = permissions

    /**
     * Adding to permissions is a side effect, so each call records one more entry, and calling
     * twice with the same node would record it twice.
     */
    private fun create(node: String, level: PermissionLevel): Permission = CobbleBadgesPermission(node, level).also { permissions.add(it) }
}
