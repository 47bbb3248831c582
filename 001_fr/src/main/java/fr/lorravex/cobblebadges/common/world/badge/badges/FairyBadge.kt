/*
 * Defines the fairy-type badge, which reports the Cobblemon FAIRY elemental type, a display color
 * and one attribute entry pairing a single modifier operation with four values that grow from 0.1
 * to 1.0.
 */
package fr.lorravex.cobblebadges.common.world.badge.badges

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import fr.lorravex.cobblebadges.common.world.badge.AttributeBadge
import fr.lorravex.cobblebadges.common.world.badge.ElementalTypeBadge
import net.minecraft.class_1322
import net.minecraft.class_5134

class FairyBadge : ElementalTypeBadge, AttributeBadge{

    override val elementalType: ElementalType
        get() = ElementalTypes.FAIRY
    override val color: Int
        get() = 0xEA727E
    /**
     * The getter builds a new list on every read, so no caller shares or keeps a list instance.
     */
    override val attributeInfos: List<AttributeBadge.BadgeAttributeInfo>
        get() = listOf(
            AttributeBadge.BadgeAttributeInfo(class_5134.field_23723, class_1322.class_1323.field_6331, 0.1, 0.25, 0.5, 1.0),
        )

}
