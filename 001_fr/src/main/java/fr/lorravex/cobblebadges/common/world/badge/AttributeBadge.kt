/*
 * Lets a badge change a player's attributes and describe those changes in tooltips, both driven by
 * a list of BadgeAttributeInfo entries. Each entry holds one attribute, one operation and an
 * amount for each of four tiers. It turns the amount for a tier into a modifier whose id is the
 * badge's registry id. updateAttributes applies or removes those modifiers, and
 * getAttributesTooltip builds one text line per entry from the same amounts.
 */
package fr.lorravex.cobblebadges.common.world.badge

import fr.lorravex.cobblebadges.common.core.registries.CobbleBadgesRegistries
import fr.lorravex.cobblebadges.common.utils.lineStart
import net.minecraft.class_1320
import net.minecraft.class_1322
import net.minecraft.class_1657
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_6880
import net.minecraft.class_9285

interface AttributeBadge : Badge {

    val attributeInfos: List<BadgeAttributeInfo>

    /**
     * Removes the modifier when tier is 0 or the badge is inactive, and otherwise applies the
     * tier's modifier. The safe calls skip entries whose attribute the player lacks. An active
     * tier other than 0 to 4 throws from getModifierByTier.
     */
    fun updateAttributes(player: class_1657, tier: Int, isActive: Boolean = true) {
        attributeInfos.forEach { badgeAttributeInfo ->
            val playerAttribute = player.method_5996(badgeAttributeInfo.attribute)
            if (tier == 0 || !isActive) {
                playerAttribute?.method_6200(badgeAttributeInfo.getModifierId(this))
            } else {
                playerAttribute?.method_61163(badgeAttributeInfo.getModifierByTier(this, tier))
            }
        }
    }

    fun getAttributesTooltip(tier: Int): List<class_2561> {
        return mutableListOf<class_2561>().apply {
            attributeInfos.forEach { attributeInfo ->
                // Getting attribute amount associated with a tier
                val modifierAmount = when (tier) {
                    1 -> attributeInfo.normalValue
                    2 -> attributeInfo.greatValue
                    3 -> attributeInfo.ultraValue
                    4 -> attributeInfo.masterValue
                    else -> 0.0
                }

                // These two operations are shown scaled by 100, so an amount of 0.05 displays as
                // 5.
                val modifierAmountToDisplay = if (attributeInfo.operation == class_1322.class_1323.field_6331
                    || attributeInfo.operation == class_1322.class_1323.field_6330
                ) {
                    modifierAmount * 100.0
                } else {
                    modifierAmount
                }

                // The sign picks the plus or take key, and the shown number is negated so it stays
                // positive: -0.1 under a scaled operation reads as take with 10. Tier 0 or an
                // unknown tier gives 0.0 and lands in the plus branch.
                val attributeComponent = if (modifierAmount >= 0.0) {
                    class_2561.method_43469(
                        "attribute.modifier.plus.${attributeInfo.operation.method_56082()}",
                        class_9285.field_49329.format(modifierAmountToDisplay),
                        class_2561.method_43471(attributeInfo.attribute.comp_349().method_26830())
                    )
                } else {
                    class_2561.method_43469(
                        "attribute.modifier.take.${attributeInfo.operation.method_56082()}",
                        class_9285.field_49329.format(-modifierAmountToDisplay),
                        class_2561.method_43471(attributeInfo.attribute.comp_349().method_26830())
                    )
                }

                this.add(lineStart().method_10852(attributeComponent))
            }
        }
    }


    data class BadgeAttributeInfo(
        val attribute: class_6880<class_1320>,
        val operation: class_1322.class_1323,
        val normalValue: Double,
        val greatValue: Double,
        val ultraValue: Double,
        val masterValue: Double
    ) {

        /**
         * Every entry of one badge shares this id, since it is the badge's registry id. The !!
         * throws when the badge is not registered.
         */
        fun getModifierId(badge: Badge): class_2960 {
            return CobbleBadgesRegistries.BADGE.method_10221(badge)!!
        }
        private fun createModifier(badge: Badge, amount: Double): class_1322 {
            return class_1322(getModifierId(badge), amount, operation)
        }

        fun getNormalModifier(badge: Badge) = createModifier(badge, normalValue)
        fun getGreatModifier(badge: Badge) = createModifier(badge, greatValue)
        fun getUltraModifier(badge: Badge) = createModifier(badge, ultraValue)
        fun getMasterModifier(badge: Badge) = createModifier(badge, masterValue)
        fun getModifierByTier(badge: Badge, tier: Int): class_1322 {
            return when (tier) {
                1 -> getNormalModifier(badge)
                2 -> getGreatModifier(badge)
                3 -> getUltraModifier(badge)
                4 -> getMasterModifier(badge)
                else -> throw IllegalArgumentException()
            }
        }
    }
}
