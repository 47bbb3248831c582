/*
 * Gathers seven serializer singletons under one holder, and each field refers to the object itself
 * rather than a new instance.
 */
package fr.lorravex.cobblebadges.common.network.serializer

import kotlin.jvm.JvmField

object CobbleBadgesEntityDataSerializers {

    @JvmField
    val BOOLEAN_EFFECT = BooleanEffectEntityDataSerializer

    @JvmField
    val INT_EFFECT = IntEffectEntityDataSerializer

    @JvmField
    val CAPTURE_RETRIES = CaptureRetriesEntityDataSerializer

    @JvmField
    val MOB_EFFECT_INSTANCES = MobEffectInstancesEntityDataSerializer

    @JvmField
    val MOB_EFFECTS = MobEffectsEntityDataSerializer

    @JvmField
    val DAMAGE_TYPES = DamageTypesEntityDataSerializer

    @JvmField
    val PLAYER_BADGES = PlayerBadgesEntityDataSerializer
}
