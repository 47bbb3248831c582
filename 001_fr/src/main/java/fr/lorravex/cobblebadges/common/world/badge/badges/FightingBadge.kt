/*
 * Describes the fighting-type badge as an elemental type, an RGB color and two attribute entries,
 * each pairing an attribute with an operation and the same four values running from 0.1 to 1.0.
 */
package fr.lorravex.cobblebadges.common.world.badge.badges

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import fr.lorravex.cobblebadges.common.world.badge.AttributeBadge
import fr.lorravex.cobblebadges.common.world.badge.ElementalTypeBadge
import net.minecraft.class_1322
import net.minecraft.class_5134

class FightingBadge : ElementalTypeBadge, AttributeBadge{

    override val elementalType: ElementalType
        get() = ElementalTypes.FIGHTING
    override val color: Int
        get() = 0xC44C5C
    /**
     * The two entries use different operations, so the same numbers are applied in different ways.
     * A fresh list is built on each read.
     */
    override val attributeInfos: List<AttributeBadge.BadgeAttributeInfo>
        get() = listOf(
            AttributeBadge.BadgeAttributeInfo(class_5134.field_23721, class_1322.class_1323.field_6331, 0.1, 0.25, 0.5, 1.0),
            AttributeBadge.BadgeAttributeInfo(class_5134.field_51577, class_1322.class_1323.field_6328, 0.1, 0.25, 0.5, 1.0),
        )

}
