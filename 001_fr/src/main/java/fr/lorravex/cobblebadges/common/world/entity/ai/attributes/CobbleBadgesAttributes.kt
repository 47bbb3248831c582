/*
 * Declares five ranged player attributes in a Cobblemon PlatformRegistry and exposes a holder
 * getter for each. Every attribute gets a class_5321 key built from resourceKey and a
 * cobbleBadgesResource id. The same key names the attribute when it is created and is later used
 * by its holder getter to look it up in registry. Declaration order matters, because object
 * properties initialize from top to bottom.
 */
package fr.lorravex.cobblebadges.common.world.entity.ai.attributes

import com.cobblemon.mod.common.platform.PlatformRegistry
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import kotlin.jvm.JvmField
import net.minecraft.class_1320
import net.minecraft.class_1329
import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_5321
import net.minecraft.class_6880
import net.minecraft.class_7923
import net.minecraft.class_7924

object CobbleBadgesAttributes : PlatformRegistry<class_2378<class_1320>, class_5321<class_2378<class_1320>>, class_1320>() {
    override val registry: class_2378<class_1320> = class_7923.field_41190
    override val resourceKey: class_5321<class_2378<class_1320>> = class_7924.field_41251

    /**
     * These keys must stay above the attribute fields below, which read them during
     * initialization. If they were moved later, they would still be null when read.
     */
    private val CATCH_RATE_KEY = class_5321.method_29179(resourceKey, cobbleBadgesResource("player.catch_rate"))
    private val SHINY_CHANCE_KEY = class_5321.method_29179(resourceKey, cobbleBadgesResource("player.shiny_chance"))
    private val POKEMON_EXP_GAIN_KEY = class_5321.method_29179(resourceKey, cobbleBadgesResource("player.pokemon_exp_gain"))
    private val POKEMON_FRIENDSHIP_GAIN_KEY =
        class_5321.method_29179(resourceKey, cobbleBadgesResource("player.pokemon_friendship_gain"))
    private val POINT_GAIN_KEY = class_5321.method_29179(resourceKey, cobbleBadgesResource("player.point_gain"))

    @JvmField
    val CATCH_RATE = createRangedAttribute(CATCH_RATE_KEY.method_29177(), 1.0, 0.0, 1_000_000.0)

    @JvmField
    val SHINY_CHANCE = createRangedAttribute(SHINY_CHANCE_KEY.method_29177(), 1.0, 0.0, 1_000_000.0)

    @JvmField
    val POKEMON_EXP_GAIN = createRangedAttribute(POKEMON_EXP_GAIN_KEY.method_29177(), 1.0, 0.0, 1_000_000.0)

    @JvmField
    val POKEMON_FRIENDSHIP_GAIN = createRangedAttribute(POKEMON_FRIENDSHIP_GAIN_KEY.method_29177(), 1.0, 0.0, 1_000_000.0)

    /**
     * POINT_GAIN is capped at 1024, while the other four have a maximum of 1,000,000. All five
     * default to 1.0 with a minimum of 0.0.
     */
    @JvmField
    val POINT_GAIN = createRangedAttribute(POINT_GAIN_KEY.method_29177(), 1.0, 0.0, 1024.0)

    /**
     * The name passed to class_1329 interpolates id, so each attribute's name string differs by
     * its id.
     */
    fun createRangedAttribute(id: class_2960, defaultValue: Double, min: Double, max: Double) {
        create(id, class_1329("attribute.cobblebadges.name.$id", defaultValue, min, max))
    }

    /**
     * Each read calls method_40290 again with the stored key rather than caching a holder.
     */
    val CATCH_RATE_HOLDER: class_6880<class_1320>
        get() = registry.method_40290(CATCH_RATE_KEY)

    val SHINY_CHANCE_HOLDER: class_6880<class_1320>
        get() = registry.method_40290(SHINY_CHANCE_KEY)

    val POKEMON_EXP_GAIN_HOLDER: class_6880<class_1320>
        get() = registry.method_40290(POKEMON_EXP_GAIN_KEY)

    val POKEMON_FRIENDSHIP_GAIN_HOLDER: class_6880<class_1320>
        get() = registry.method_40290(POKEMON_FRIENDSHIP_GAIN_KEY)

    val POINT_GAIN_HOLDER: class_6880<class_1320>
        get() = registry.method_40290(POINT_GAIN_KEY)
}
