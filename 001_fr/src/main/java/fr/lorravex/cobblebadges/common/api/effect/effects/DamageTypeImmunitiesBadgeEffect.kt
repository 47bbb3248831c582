/*
 * Grants immunity to one damage type per badge effect by storing the resolved damage type entry
 * under the effect id in the player's damageTypeImmunityEffects map. apply and isApplied resolve
 * damageTypeId through Instance.getDamageType with the registry access from player.method_56673(),
 * and they log an error when the id is not registered. Each change assigns a new ImmutableMap
 * rather than changing the old one in place.
 */
package fr.lorravex.cobblebadges.common.api.effect.effects

import com.google.common.collect.ImmutableMap
import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import fr.lorravex.cobblebadges.common.CobbleBadges
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffect
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffectInstance
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesBadgeEffect
import fr.lorravex.cobblebadges.common.utils.extensions.damageTypeImmunityEffects
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_5250
import net.minecraft.class_5455
import net.minecraft.class_6880
import net.minecraft.class_7924
import net.minecraft.class_8110

class DamageTypeImmunitiesBadgeEffect : BadgeEffect<DamageTypeImmunitiesBadgeEffect.Instance> {
    override fun codec(): Codec<Instance> = Instance.CODEC

    override fun apply(player: class_3222, id: class_2960, instance: Instance, value: Double?) {
        val damageType = instance.getDamageType(player.method_56673())
        if (damageType == null) {
            CobbleBadges.LOGGER.error("Error while applying effect: Damage Type not found: ${instance.damageTypeId}")
            return
        }

        val immunitiesEffects = player.damageTypeImmunityEffects
        // plus overrides any entry already under id, so applying again with another damage type
        // replaces the old one.
        val newImmunities = ImmutableMap.copyOf((immunitiesEffects + (id to damageType)))

        player.damageTypeImmunityEffects = newImmunities
    }

    override fun remove(player: class_3222, id: class_2960, instance: Instance) {
        val immunitiesEffects = player.damageTypeImmunityEffects
        // Removal drops the key entirely, and an id with no entry leaves the contents unchanged.
        val newImmunities = ImmutableMap.copyOf((immunitiesEffects - id))

        player.damageTypeImmunityEffects = newImmunities
    }

    override fun isApplied(player: class_3222, id: class_2960, instance: Instance, value: Double?): Boolean {
        val damageType = instance.getDamageType(player.method_56673())
        if (damageType == null) {
            CobbleBadges.LOGGER.error("Error while checking effect: Damage Type not found: ${instance.damageTypeId}")
            return false
        }

        val immunitiesEffects = player.damageTypeImmunityEffects
        // A different damage type stored under this id, or no entry at all, both give false.
        return immunitiesEffects[id] == damageType
    }

    data class Instance(
        val damageTypeId: class_2960
    ) : BadgeEffectInstance {

        fun getDamageType(registryAccess: class_5455): class_6880<class_8110>? {
            val damageTypeRegistry = registryAccess.method_30530(class_7924.field_42534)
            // orElse(null) turns an unregistered id into null, which both callers check before
            // using the result.
            return damageTypeRegistry.method_55841(damageTypeId).orElse(null)
        }

        override fun displayText(value: Double?): class_5250 {
            return cobbleBadgesBadgeEffect("damage_type_immunity", damageTypeId)
        }

        companion object {
            /**
             * Encoded as an object with one field, damage_type, whose value goes straight to the
             * constructor.
             */
            val CODEC: Codec<Instance> = RecordCodecBuilder.create { instance ->
                instance.group(
                    class_2960.field_25139.fieldOf("damage_type").forGetter(Instance::damageTypeId)
                ).apply(instance, ::Instance)
            }
        }
    }
}
