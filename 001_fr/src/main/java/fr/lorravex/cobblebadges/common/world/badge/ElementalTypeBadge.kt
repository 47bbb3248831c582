/*
 * Ties a badge to one Cobblemon elemental type and takes its name from that type's display name.
 */
package fr.lorravex.cobblebadges.common.world.badge

import com.cobblemon.mod.common.api.types.ElementalType
import net.minecraft.class_5250

interface ElementalTypeBadge : Badge {
    val elementalType: ElementalType

    override val name: class_5250
        get() = elementalType.displayName
}
