/*
 * Grants creative-style flight through badges by keeping a per-player map from badge id to an
 * on/off flag in creativeFlightEffects. apply sets the flag to true, remove keeps the id but sets
 * it to false, and delete drops the id entirely. Both remove and delete then turn off current
 * flight only when the player no longer qualifies.
 */
package fr.lorravex.cobblebadges.common.api.effect.effects

import com.google.common.collect.ImmutableMap
import com.mojang.serialization.Codec
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffect
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffectInstance
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesBadgeEffect
import fr.lorravex.cobblebadges.common.utils.extensions.creativeFlightEffects
import fr.lorravex.cobblebadges.common.utils.extensions.hasCreativeFlight
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_5250

class CreativeFlightBadgeEffect : BadgeEffect<CreativeFlightBadgeEffect.Instance> {

	/**
	 * Instance holds no data, so Codec.unit always yields the same object.
	 */
	override fun codec(): Codec<Instance> = Codec.unit(Instance)

	override fun apply(player: class_3222, id: class_2960, instance: Instance, value: Double?) {
		// value is ignored, and applying twice leaves the map unchanged.
		player.creativeFlightEffects =
			ImmutableMap.copyOf(player.creativeFlightEffects + (id to true))
	}

	override fun remove(player: class_3222, id: class_2960, instance: Instance) {
		player.creativeFlightEffects =
			ImmutableMap.copyOf(player.creativeFlightEffects + (id to false))

		// Stop flying unless another badge or creative mode still allows it
		if (!player.hasCreativeFlight && !player.method_31549().field_7478) {
			// When the player still qualifies, current flight is left untouched.
			player.method_31549().field_7479 = false
			player.method_7355()
		}
	}

	override fun delete(player: class_3222, id: class_2960, instance: Instance) {
		player.creativeFlightEffects =
			ImmutableMap.copyOf(player.creativeFlightEffects - id)

		// Stop flying unless another badge or creative mode still allows it
		if (!player.hasCreativeFlight && !player.method_31549().field_7478) {
			player.method_31549().field_7479 = false
			player.method_7355()
		}
	}

	override fun isApplied(player: class_3222, id: class_2960, instance: Instance, value: Double?): Boolean =
		player.creativeFlightEffects[id] == true

	object Instance : BadgeEffectInstance {
		override fun displayText(value: Double?): class_5250 =
			cobbleBadgesBadgeEffect("creative_flight")
	}

}
