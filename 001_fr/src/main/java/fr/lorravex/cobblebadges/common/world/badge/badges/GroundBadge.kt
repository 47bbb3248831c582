/*
 * Declares the ground-typed badge, which reports ElementalTypes.GROUND and a fixed colour and, as
 * an AttributeBadge, supplies exactly one BadgeAttributeInfo entry.
 */
package fr.lorravex.cobblebadges.common.world.badge.badges

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import fr.lorravex.cobblebadges.common.world.badge.AttributeBadge
import fr.lorravex.cobblebadges.common.world.badge.ElementalTypeBadge
import net.minecraft.class_1322
import net.minecraft.class_5134

class GroundBadge : ElementalTypeBadge, AttributeBadge {
    override val elementalType: ElementalType
        get() = ElementalTypes.GROUND

    override val color: Int
        get() = 0xD89950

    /**
     * The list is built anew on each read. Its single entry pairs class_5134.field_49076 with
     * operation class_1322.class_1323.field_6328, followed by four amounts that rise from 0.10 to
     * 1.00, each at least twice the one before.
     */
    override val attributeInfos: List<BadgeAttributeInfo>
        get() = listOf(
            BadgeAttributeInfo(
                class_5134.field_49076,
                class_1322.class_1323.field_6328,
                0.10,
                0.25,
                0.50,
                1.00
            )
        )

}
