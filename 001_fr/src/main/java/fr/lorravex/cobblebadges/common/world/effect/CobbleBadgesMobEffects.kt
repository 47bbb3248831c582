/*
 * Holds this mod's mob effects in a Cobblemon PlatformRegistry whose registry and resourceKey
 * point at class_7923 and class_7924 fields, with DECAY created under the "decay" resource id.
 */
package fr.lorravex.cobblebadges.common.world.effect

import com.cobblemon.mod.common.platform.PlatformRegistry
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import kotlin.jvm.JvmField
import net.minecraft.class_1291
import net.minecraft.class_2378
import net.minecraft.class_5321
import net.minecraft.class_7923
import net.minecraft.class_7924

object CobbleBadgesMobEffects : PlatformRegistry<class_2378<class_1291>, class_5321<class_2378<class_1291>>, class_1291>() {
    override val registry: class_2378<class_1291> = class_7923.field_41174
    override val resourceKey: class_5321<class_2378<class_1291>> = class_7924.field_41208

    @JvmField
    val DECAY = create(cobbleBadgesResource("decay"), DecayMobEffect())
}
