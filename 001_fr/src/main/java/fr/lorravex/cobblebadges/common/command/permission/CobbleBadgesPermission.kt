/*
 * Builds one permission from a node suffix: the identifier comes from cobbleBadgesResource(node),
 * and the literal prefixes cobblebadges., so command.cobblebadges.point gives
 * cobblebadges.command.cobblebadges.point.
 */
package fr.lorravex.cobblebadges.common.command.permission

import com.cobblemon.mod.common.api.permission.Permission
import com.cobblemon.mod.common.api.permission.PermissionLevel
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import net.minecraft.class_2960

data class CobbleBadgesPermission(private val node: String, override val level: PermissionLevel) : Permission {
    override val identifier: class_2960 = cobbleBadgesResource(node)
    override val literal = "cobblebadges.$node"
}
