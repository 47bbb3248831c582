/*
 * Registers one badge per elemental type plus a capture badge in the mod's badge registry through
 * Cobblemon's PlatformRegistry, and builds lookup tables from elemental type to badge as each
 * constant is created. Each elemental constant is made by create and then, in the same
 * initializer, recorded in elementalTypesWithBadge and badgeFromElementalType. Because object
 * properties initialize in declaration order, the lookup collections exist before the first badge
 * constant writes to them, and both lookups are filled once the object is first accessed.
 * getByElementalType only reads the map afterwards.
 */
package fr.lorravex.cobblebadges.common.world.badge

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.platform.PlatformRegistry
import fr.lorravex.cobblebadges.common.core.registries.CobbleBadgesRegistries
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import fr.lorravex.cobblebadges.common.world.badge.badges.BugBadge
import fr.lorravex.cobblebadges.common.world.badge.badges.CaptureBadge
import fr.lorravex.cobblebadges.common.world.badge.badges.DarkBadge
import fr.lorravex.cobblebadges.common.world.badge.badges.DragonBadge
import fr.lorravex.cobblebadges.common.world.badge.badges.ElectricBadge
import fr.lorravex.cobblebadges.common.world.badge.badges.FairyBadge
import fr.lorravex.cobblebadges.common.world.badge.badges.FightingBadge
import fr.lorravex.cobblebadges.common.world.badge.badges.FireBadge
import fr.lorravex.cobblebadges.common.world.badge.badges.FlyingBadge
import fr.lorravex.cobblebadges.common.world.badge.badges.GhostBadge
import fr.lorravex.cobblebadges.common.world.badge.badges.GrassBadge
import fr.lorravex.cobblebadges.common.world.badge.badges.GroundBadge
import fr.lorravex.cobblebadges.common.world.badge.badges.IceBadge
import fr.lorravex.cobblebadges.common.world.badge.badges.NormalBadge
import fr.lorravex.cobblebadges.common.world.badge.badges.PoisonBadge
import fr.lorravex.cobblebadges.common.world.badge.badges.PsychicBadge
import fr.lorravex.cobblebadges.common.world.badge.badges.RockBadge
import fr.lorravex.cobblebadges.common.world.badge.badges.SteelBadge
import fr.lorravex.cobblebadges.common.world.badge.badges.WaterBadge
import kotlin.jvm.JvmField
import net.minecraft.class_1299
import net.minecraft.class_2378
import net.minecraft.class_5321

/**
 * Binds the registry and its key from CobbleBadgesRegistries so every create call targets the
 * badge registry, with each entry typed as Badge.
 */
object Badges : PlatformRegistry<class_2378<Badge>, class_5321<class_2378<Badge>>, Badge>() {
    override val registry: class_2378<Badge> = CobbleBadgesRegistries.BADGE
    override val resourceKey: class_5321<class_2378<Badge>> = CobbleBadgesRegistries.Keys.BADGE

    /**
     * Must stay above the badge constants: each constant's also block writes here during object
     * initialization, so declaring these after the constants would leave them uninitialized when
     * written. If two badges shared an elemental type, the later one would overwrite the earlier
     * entry.
     */
    val badgeFromElementalType = mutableMapOf<ElementalType, ElementalTypeBadge>()
    /**
     * Holds the same types as the map's keys, since both are filled by the same also blocks;
     * CAPTURE adds nothing here.
     */
    val elementalTypesWithBadge = mutableSetOf<ElementalType>()
    val entityTypesWithBadge = mutableSetOf<class_1299<*>>()

    @JvmField
    val NORMAL = create(cobbleBadgesResource("normal"), NormalBadge())
        .also { elementalTypesWithBadge.add(it.elementalType); badgeFromElementalType[it.elementalType] = it }

    @JvmField
    val FIRE = create(cobbleBadgesResource("fire"), FireBadge())
        .also { elementalTypesWithBadge.add(it.elementalType); badgeFromElementalType[it.elementalType] = it }

    @JvmField
    val WATER = create(cobbleBadgesResource("water"), WaterBadge())
        .also { elementalTypesWithBadge.add(it.elementalType); badgeFromElementalType[it.elementalType] = it }

    @JvmField
    val GRASS = create(cobbleBadgesResource("grass"), GrassBadge())
        .also { elementalTypesWithBadge.add(it.elementalType); badgeFromElementalType[it.elementalType] = it }

    @JvmField
    val ELECTRIC = create(cobbleBadgesResource("electric"), ElectricBadge())
        .also { elementalTypesWithBadge.add(it.elementalType); badgeFromElementalType[it.elementalType] = it }

    @JvmField
    val ICE = create(cobbleBadgesResource("ice"), IceBadge())
        .also { elementalTypesWithBadge.add(it.elementalType); badgeFromElementalType[it.elementalType] = it }

    @JvmField
    val FIGHTING = create(cobbleBadgesResource("fighting"), FightingBadge())
        .also { elementalTypesWithBadge.add(it.elementalType); badgeFromElementalType[it.elementalType] = it }

    @JvmField
    val POISON = create(cobbleBadgesResource("poison"), PoisonBadge())
        .also { elementalTypesWithBadge.add(it.elementalType); badgeFromElementalType[it.elementalType] = it }

    @JvmField
    val GROUND = create(cobbleBadgesResource("ground"), GroundBadge())
        .also { elementalTypesWithBadge.add(it.elementalType); badgeFromElementalType[it.elementalType] = it }

    @JvmField
    val FLYING = create(cobbleBadgesResource("flying"), FlyingBadge())
        .also { elementalTypesWithBadge.add(it.elementalType); badgeFromElementalType[it.elementalType] = it }

    @JvmField
    val PSYCHIC = create(cobbleBadgesResource("psychic"), PsychicBadge())
        .also { elementalTypesWithBadge.add(it.elementalType); badgeFromElementalType[it.elementalType] = it }

    @JvmField
    val BUG = create(cobbleBadgesResource("bug"), BugBadge())
        .also { elementalTypesWithBadge.add(it.elementalType); badgeFromElementalType[it.elementalType] = it }

    @JvmField
    val ROCK = create(cobbleBadgesResource("rock"), RockBadge())
        .also { elementalTypesWithBadge.add(it.elementalType); badgeFromElementalType[it.elementalType] = it }

    @JvmField
    val GHOST = create(cobbleBadgesResource("ghost"), GhostBadge())
        .also { elementalTypesWithBadge.add(it.elementalType); badgeFromElementalType[it.elementalType] = it }

    @JvmField
    val DRAGON = create(cobbleBadgesResource("dragon"), DragonBadge())
        .also { elementalTypesWithBadge.add(it.elementalType); badgeFromElementalType[it.elementalType] = it }

    @JvmField
    val DARK = create(cobbleBadgesResource("dark"), DarkBadge())
        .also { elementalTypesWithBadge.add(it.elementalType); badgeFromElementalType[it.elementalType] = it }

    @JvmField
    val STEEL = create(cobbleBadgesResource("steel"), SteelBadge())
        .also { elementalTypesWithBadge.add(it.elementalType); badgeFromElementalType[it.elementalType] = it }

    @JvmField
    val FAIRY = create(cobbleBadgesResource("fairy"), FairyBadge())
        .also { elementalTypesWithBadge.add(it.elementalType); badgeFromElementalType[it.elementalType] = it }

    /**
     * Skips the also block, so this badge is registered but absent from both lookups, and
     * getByElementalType never returns it.
     */
    @JvmField
    val CAPTURE = create(cobbleBadgesResource("capture"), CaptureBadge())

    /**
     * Plain map lookup: returns null for any elemental type that none of the eighteen constants
     * carries.
     */
    fun getByElementalType(elementalType: ElementalType) = badgeFromElementalType[elementalType]
}
