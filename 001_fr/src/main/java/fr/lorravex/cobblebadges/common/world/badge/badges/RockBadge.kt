/*
 * Declares the rock-typed badge, which reports ElementalTypes.ROCK and a fixed colour and, as an
 * AttributeBadge, supplies exactly one BadgeAttributeInfo entry.
 */
package fr.lorravex.cobblebadges.common.world.badge.badges

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import fr.lorravex.cobblebadges.common.world.badge.AttributeBadge
import fr.lorravex.cobblebadges.common.world.badge.ElementalTypeBadge
import net.minecraft.class_1322
import net.minecraft.class_5134

class RockBadge : ElementalTypeBadge, AttributeBadge {
    override val elementalType: ElementalType
        get() = ElementalTypes.ROCK

    override val color: Int
        get() = 0xAA9666

    /**
     * The list is built anew on each read. Its single entry pairs class_5134.field_23725 with
     * operation class_1322.class_1323.field_6328, followed by four amounts, 0.5, 1.0, 2.5 and 5.0,
     * so the last two jump far more than the first step.
     */
    override val attributeInfos: List<BadgeAttributeInfo>
        get() = listOf(
            BadgeAttributeInfo(
                class_5134.field_23725,
                class_1322.class_1323.field_6328,
                0.5,
                1.0,
                2.5,
                5.0
            )
        )
}
