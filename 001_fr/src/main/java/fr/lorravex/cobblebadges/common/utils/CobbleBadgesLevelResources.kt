package fr.lorravex.cobblebadges.common.utils

import kotlin.jvm.JvmField

import net.minecraft.class_5218

/**
 * Provides predefined level resource constants for use within the Cobblebadges mod.
 */
object CobbleBadgesLevelResources {
    /**
     * Represents the directory path where player badge progress data is stored.
     */
    @JvmField
    val PLAYER_BADGE_PROGRESS_DIR = class_5218("${class_5218.field_24182.method_27423()}/cobblebadges")

}
