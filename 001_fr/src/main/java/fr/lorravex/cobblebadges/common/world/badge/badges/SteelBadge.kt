/*
 * Defines a badge tied to Cobblemon's steel type that carries two attribute entries, armor and
 * explosion knockback resistance, each with four values that rise in the order listed. The class
 * holds no state: its getters return fixed data, and the code that reads ElementalTypeBadge and
 * AttributeBadge decides how that data is used.
 */
package fr.lorravex.cobblebadges.common.world.badge.badges

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import fr.lorravex.cobblebadges.common.world.badge.AttributeBadge
import fr.lorravex.cobblebadges.common.world.badge.ElementalTypeBadge
import net.minecraft.class_1322
import net.minecraft.class_5134

class SteelBadge : ElementalTypeBadge, AttributeBadge {
    override val elementalType: ElementalType
        get() = ElementalTypes.STEEL

    /**
     * The hex literal fits in 24 bits, so the top byte of the Int is zero.
     */
    override val color: Int
        get() = 0xC3CCE0

    override val attributeInfos: List<AttributeBadge.BadgeAttributeInfo>
        get() = listOf(
            AttributeBadge.BadgeAttributeInfo(
                // armor, added flat per tier
                class_5134.field_23724,
                class_1322.class_1323.field_6328,
                1.0,
                2.5,
                5.0,
                10.0,
            ),
            AttributeBadge.BadgeAttributeInfo(
                // explosion knockback resistance, added flat per tier
                class_5134.field_51580,
                class_1322.class_1323.field_6328,
                0.1,
                0.25,
                0.5,
                1.0,
            ),
        )
}
