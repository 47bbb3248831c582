/*
 * Describes the ghost-type badge with the Cobblemon GHOST type, a display color and two attribute
 * entries on very different scales.
 */
package fr.lorravex.cobblebadges.common.world.badge.badges

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import fr.lorravex.cobblebadges.common.world.badge.AttributeBadge
import fr.lorravex.cobblebadges.common.world.badge.ElementalTypeBadge
import net.minecraft.class_1322
import net.minecraft.class_5134

class GhostBadge : ElementalTypeBadge, AttributeBadge{

    override val elementalType: ElementalType
        get() = ElementalTypes.GHOST
    override val color: Int
        get() = 0x9572E5
    /**
     * The first entry runs from -0.05 to -0.5, while the second runs from 1.0 to 10.0 under a
     * different operation. A fresh list is built on every read.
     */
    override val attributeInfos: List<AttributeBadge.BadgeAttributeInfo>
        get() = listOf(
            AttributeBadge.BadgeAttributeInfo(class_5134.field_49078, class_1322.class_1323.field_6330, -0.05, -0.1, -0.25, -0.5),
            AttributeBadge.BadgeAttributeInfo(class_5134.field_49079, class_1322.class_1323.field_6328, 1.0, 3.0, 6.0, 10.0),
        )

}
