/*
 * Describes the flying-type badge with the Cobblemon FLYING type, a display color and two
 * attribute entries that move in opposite directions.
 */
package fr.lorravex.cobblebadges.common.world.badge.badges

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import fr.lorravex.cobblebadges.common.world.badge.AttributeBadge
import fr.lorravex.cobblebadges.common.world.badge.ElementalTypeBadge
import net.minecraft.class_1322
import net.minecraft.class_5134

class FlyingBadge : ElementalTypeBadge, AttributeBadge{

    override val elementalType: ElementalType
        get() = ElementalTypes.FLYING
    override val color: Int
        get() = 0xBCC1FF
    /**
     * The first entry's values rise from 0.1 to 1.0 while the second's fall from -0.25 to -1.0,
     * and each entry uses its own operation. The list is rebuilt on every read.
     */
    override val attributeInfos: List<AttributeBadge.BadgeAttributeInfo>
        get() = listOf(
            AttributeBadge.BadgeAttributeInfo(class_5134.field_23720, class_1322.class_1323.field_6330, 0.1, 0.25, 0.5, 1.0),
            AttributeBadge.BadgeAttributeInfo(class_5134.field_49077, class_1322.class_1323.field_6331, -0.25, -0.5, -0.75, -1.0),
        )

}
