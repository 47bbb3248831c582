/*
 * Registers the built-in badge effect types in the badge-effect registry and exposes a codec built
 * over that registry. Each entry pairs an id made by cobbleBadgesResource with one effect object.
 * The entries are created in the order they appear when the object is first initialised.
 */
package fr.lorravex.cobblebadges.common.api.effect.effects

import com.cobblemon.mod.common.platform.PlatformRegistry
import com.mojang.serialization.Codec
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffect
import fr.lorravex.cobblebadges.common.core.registries.CobbleBadgesBuiltInRegistries
import fr.lorravex.cobblebadges.common.core.registries.CobbleBadgesRegistries
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import kotlin.jvm.JvmField
import net.minecraft.class_2378
import net.minecraft.class_5321

object CobbleBadgesBadgeEffects :
	PlatformRegistry<class_2378<BadgeEffect<*>>, class_5321<class_2378<BadgeEffect<*>>>, BadgeEffect<*>>() {

	/**
	 * These three are declared before the entries. Kotlin initialises object properties top to
	 * bottom, so they are already set when the first create call runs.
	 */
	override val registry: class_2378<BadgeEffect<*>> = CobbleBadgesBuiltInRegistries.BADGE_EFFECT
	override val resourceKey: class_5321<class_2378<BadgeEffect<*>>> = CobbleBadgesRegistries.BADGE_EFFECT
	/**
	 * Built from the same registry that the entries below are created for, via method_39673.
	 */
	val CODEC: Codec<BadgeEffect<*>> = registry.method_39673()

	@JvmField
	val ATTRIBUTE_MODIFIER =
		create(cobbleBadgesResource("attribute_modifier"), AttributeModifierBadgeEffect())

	@JvmField
	val BYPASS_INVULNERABILITY_FRAMES =
		create(cobbleBadgesResource("bypass_invulnerability_frames"), BypassInvulnerabilityFramesBadgeEffect())

	/**
	 * The field is named CAPTURE_FAILED_RETRY, but the id it is created under is capture_retry.
	 * The id comes from the string, not from the field name.
	 */
	@JvmField
	val CAPTURE_FAILED_RETRY =
		create(cobbleBadgesResource("capture_retry"), CaptureRetryBadgeEffect())

	@JvmField
	val CREATIVE_FLIGHT =
		create(cobbleBadgesResource("creative_flight"), CreativeFlightBadgeEffect())

	@JvmField
	val DAMAGE_TYPE_IMMUNITY =
		create(cobbleBadgesResource("damage_type_immunity"), DamageTypeImmunitiesBadgeEffect())

	@JvmField
	val ELYTRA_FLIGHT =
		create(cobbleBadgesResource("elytra_flight"), ElytraFlightBadgeEffect())

	@JvmField
	val EXP_ALL =
		create(cobbleBadgesResource("exp_all"), ExpAllBadgeEffect())

	@JvmField
	val FREEZING_IMMUNITY =
		create(cobbleBadgesResource("freezing_immunity"), FreezingImmunityBadgeEffect())

	@JvmField
	val IGNITE_ON_ATTACK =
		create(cobbleBadgesResource("ignite_on_attack"), IgniteOnAttackBadgeEffect())

	@JvmField
	val KEEP_INVENTORY =
		create(cobbleBadgesResource("keep_inventory"), KeepInventoryBadgeEffect())

	@JvmField
	val MOB_EFFECT =
		create(cobbleBadgesResource("mob_effect"), MobEffectBadgeEffect())

	@JvmField
	val MOB_EFFECT_IMMUNITY =
		create(cobbleBadgesResource("mob_effect_immunity"), MobEffectImmunityBadgeEffect())

	@JvmField
	val MOB_EFFECT_ON_ATTACK =
		create(cobbleBadgesResource("mob_effect_on_attack"), MobEffectOnAttackBadgeEffect())

	@JvmField
	val WALK_ON_POWDER_SNOW =
		create(cobbleBadgesResource("walk_on_powder_snow"), WalkOnPowderSnowBadgeEffect())

}
