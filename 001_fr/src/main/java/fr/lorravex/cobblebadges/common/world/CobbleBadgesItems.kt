/*
 * Declares a Cobblemon PlatformRegistry for class_1792 entries, bound to the
 * class_7923.field_41178 registry under the class_7924.field_41197 resource key.
 */
package fr.lorravex.cobblebadges.common.world

import com.cobblemon.mod.common.platform.PlatformRegistry
import net.minecraft.class_1792
import net.minecraft.class_2378
import net.minecraft.class_5321
import net.minecraft.class_7923
import net.minecraft.class_7924

object CobbleBadgesItems: PlatformRegistry<class_2378<class_1792>, class_5321<class_2378<class_1792>>, class_1792>() {
    override val registry: class_2378<class_1792> = class_7923.field_41178
    override val resourceKey: class_5321<class_2378<class_1792>> = class_7924.field_41197
}
