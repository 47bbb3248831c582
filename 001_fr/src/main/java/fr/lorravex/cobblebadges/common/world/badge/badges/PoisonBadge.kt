/*
 * Declares the poison-typed badge, which reports ElementalTypes.POISON and a fixed colour and, as
 * a MobEffectImmuneBadge, maps tier numbers to lists of effect holders.
 */
package fr.lorravex.cobblebadges.common.world.badge.badges

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import fr.lorravex.cobblebadges.common.world.badge.ElementalTypeBadge
import fr.lorravex.cobblebadges.common.world.badge.MobEffectImmuneBadge
import net.minecraft.class_1291
import net.minecraft.class_1294
import net.minecraft.class_6880

class PoisonBadge : ElementalTypeBadge, MobEffectImmuneBadge {
    override val elementalType: ElementalType
        get() = ElementalTypes.POISON

    override val color: Int
        get() = 0xA24BD8

    /**
     * The map is rebuilt on each read. Only keys 1 and 3 are present, each holding one effect, and
     * tiers 2 and 4 have no entry of their own here.
     */
    override val mobEffectImmunities: Map<Int, List<class_6880<class_1291>>>
        get() = mapOf(
            1 to listOf(class_1294.field_5899),
            3 to listOf(class_1294.field_5920)
        )
}
