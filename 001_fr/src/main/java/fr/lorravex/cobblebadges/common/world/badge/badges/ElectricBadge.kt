/*
 * Declares the electric-type badge, whose only effect is a single attribute modifier on
 * field_23719, added with operation field_6330.
 */
package fr.lorravex.cobblebadges.common.world.badge.badges

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import fr.lorravex.cobblebadges.common.world.badge.AttributeBadge
import fr.lorravex.cobblebadges.common.world.badge.ElementalTypeBadge
import net.minecraft.class_1322
import net.minecraft.class_5134

class ElectricBadge : ElementalTypeBadge, AttributeBadge {

    override val elementalType: ElementalType
        get() = ElementalTypes.ELECTRIC

    override val color: Int
        get() = 0xEFD128

    /**
     * Rebuilt on every read. It uses the same 0.1, 0.25, 0.5, 1.0 tier ladder as the Bug badge, so
     * tier 3 gives 0.5.
     */
    override val attributeInfos: List<AttributeBadge.BadgeAttributeInfo>
        get() = listOf(
            AttributeBadge.BadgeAttributeInfo(
                attribute = class_5134.field_23719,
                operation = class_1322.class_1323.field_6330,
                multiplierTier1 = 0.1,
                multiplierTier2 = 0.25,
                multiplierTier3 = 0.5,
                multiplierTier4 = 1.0,
            )
        )

}
