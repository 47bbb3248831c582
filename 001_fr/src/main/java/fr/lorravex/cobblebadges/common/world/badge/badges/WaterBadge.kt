/*
 * Defines a badge tied to Cobblemon's water type that carries three attribute entries: water
 * movement efficiency, oxygen bonus and submerged mining speed. It holds no state, and its getters
 * return fixed data for the code that reads ElementalTypeBadge and AttributeBadge.
 */
package fr.lorravex.cobblebadges.common.world.badge.badges

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import fr.lorravex.cobblebadges.common.world.badge.AttributeBadge
import fr.lorravex.cobblebadges.common.world.badge.ElementalTypeBadge
import net.minecraft.class_1322
import net.minecraft.class_5134

class WaterBadge : ElementalTypeBadge, AttributeBadge {
    override val elementalType: ElementalType
        get() = ElementalTypes.WATER

    override val color: Int
        get() = 0x4A9BE8

    /**
     * This is a custom getter, so each read builds a fresh list. Movement and mining rise in equal
     * 0.25 steps up to 1.0, while oxygen uses the steeper 1.0, 2.5, 5.0, 10.0 scale.
     */
    override val attributeInfos: List<AttributeBadge.BadgeAttributeInfo>
        get() = listOf(
            AttributeBadge.BadgeAttributeInfo(
                // water movement efficiency, added flat per tier
                class_5134.field_51578,
                class_1322.class_1323.field_6328,
                0.25,
                0.5,
                0.75,
                1.0,
            ),
            AttributeBadge.BadgeAttributeInfo(
                // oxygen bonus, added flat per tier
                class_5134.field_51583,
                class_1322.class_1323.field_6328,
                1.0,
                2.5,
                5.0,
                10.0,
            ),
            AttributeBadge.BadgeAttributeInfo(
                // submerged mining speed, added flat per tier
                class_5134.field_51576,
                class_1322.class_1323.field_6328,
                0.25,
                0.5,
                0.75,
                1.0,
            ),
        )
}
