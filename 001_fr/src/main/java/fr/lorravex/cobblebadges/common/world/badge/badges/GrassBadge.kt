/*
 * Describes the grass-type badge with the Cobblemon GRASS type, a green display color and one
 * attribute entry whose four values step evenly by 0.5, from 0.5 up to 2.0.
 */
package fr.lorravex.cobblebadges.common.world.badge.badges

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import fr.lorravex.cobblebadges.common.world.badge.AttributeBadge
import fr.lorravex.cobblebadges.common.world.badge.ElementalTypeBadge
import net.minecraft.class_1322
import net.minecraft.class_5134

class GrassBadge : ElementalTypeBadge, AttributeBadge{

    override val elementalType: ElementalType
        get() = ElementalTypes.GRASS
    override val color: Int
        get() = 0x4DBC3C

    /**
     * As with the other badges, this list is built fresh on each read.
     */
    override val attributeInfos: List<AttributeBadge.BadgeAttributeInfo>
        get() = listOf(
            AttributeBadge.BadgeAttributeInfo(class_5134.field_47761, class_1322.class_1323.field_6328, 0.5, 1.0, 1.5, 2.0),
        )

}
