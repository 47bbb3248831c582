package fr.lorravex.cobblebadges.common.api.effect

import net.minecraft.class_5250

/**
 * Its instances hold the data for a specific badge effect.
 */
interface BadgeEffectInstance {
    /**
     * Use this method to send a displayable text describing this [BadgeEffectInstance].
     */
    fun displayText(value: Double? = null): class_5250
}
