/*
 * Declares the dragon-type badge, whose only effect is one attribute modifier on field_47759,
 * scaled by tier with operation field_6328.
 */
package fr.lorravex.cobblebadges.common.world.badge.badges

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import fr.lorravex.cobblebadges.common.world.badge.AttributeBadge
import fr.lorravex.cobblebadges.common.world.badge.ElementalTypeBadge
import net.minecraft.class_1322
import net.minecraft.class_5134

/**
 * Unlike the Bug and Dark badges, it adds no attack effect, immunity or tooltip override. Its
 * multipliers rise in even steps of 0.5.
 */
class DragonBadge : ElementalTypeBadge, AttributeBadge {

    override val elementalType: ElementalType
        get() = ElementalTypes.DRAGON

    override val color: Int
        get() = 0x535DE8

    /**
     * Multipliers double at tier 2 and reach 2.0 at tier 4.
     */
    override val attributeInfos: List<AttributeBadge.BadgeAttributeInfo>
        get() = listOf(
            AttributeBadge.BadgeAttributeInfo(
                attribute = class_5134.field_47759,
                operation = class_1322.class_1323.field_6328,
                multiplierTier1 = 0.5,
                multiplierTier2 = 1.0,
                multiplierTier3 = 1.5,
                multiplierTier4 = 2.0,
            )
        )
}
