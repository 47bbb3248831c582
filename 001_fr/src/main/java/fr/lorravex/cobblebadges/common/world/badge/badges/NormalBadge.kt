/*
 * Declares the normal-typed badge, which overrides only its elemental type and colour and adds no
 * attribute, immunity, attack or tooltip behaviour.
 */
package fr.lorravex.cobblebadges.common.world.badge.badges

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import fr.lorravex.cobblebadges.common.world.badge.ElementalTypeBadge

class NormalBadge : ElementalTypeBadge {
    override val elementalType: ElementalType
        get() = ElementalTypes.NORMAL

    override val color: Int
        get() = 0xDDDDCF
}
