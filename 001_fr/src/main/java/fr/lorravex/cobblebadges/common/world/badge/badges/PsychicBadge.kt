/*
 * Declares the psychic-typed badge, which reports ElementalTypes.PSYCHIC and a fixed colour and,
 * as an AttributeBadge, supplies exactly one BadgeAttributeInfo entry.
 */
package fr.lorravex.cobblebadges.common.world.badge.badges

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import fr.lorravex.cobblebadges.common.world.badge.AttributeBadge
import fr.lorravex.cobblebadges.common.world.badge.ElementalTypeBadge
import net.minecraft.class_1322
import net.minecraft.class_5134

class PsychicBadge : ElementalTypeBadge, AttributeBadge {

    override val elementalType: ElementalType
        get() = ElementalTypes.PSYCHIC

    override val color: Int
        get() = 0xD86AD6

    /**
     * The list is built anew on each read. Its single entry pairs class_5134.field_47758 with
     * operation class_1322.class_1323.field_6328, followed by four amounts that grow in even steps
     * of 0.5, from 0.5 to 2.0.
     */
    override val attributeInfos: List<BadgeAttributeInfo>
        get() = listOf(
            BadgeAttributeInfo(
                class_5134.field_47758,
                class_1322.class_1323.field_6328,
                0.5,
                1.0,
                1.5,
                2.0
            )
        )
}
