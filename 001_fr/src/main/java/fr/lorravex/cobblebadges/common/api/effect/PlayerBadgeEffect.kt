/*
 * Tracks a BadgeEffectHolder per player, with a mutable active flag and an optional value for
 * effects that depend on progress. CODEC nests the holder's own codec, which carries the id,
 * effect type and properties, under "effect_holder" and adds the two runtime fields.
 */
package fr.lorravex.cobblebadges.common.api.effect

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import java.util.Optional
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139

/**
 * Runtime representation of a [BadgeEffectHolder] for a specific player.
 */
data class PlayerBadgeEffect<T : BadgeEffectInstance>(
    val effectHolder: BadgeEffectHolder<T>,
    var isActive: Boolean,
    var value: Optional<Double> = Optional.empty(),
) {
    /**
     * STREAM_CODEC is built from CODEC, so renaming or retyping a field here changes both the
     * saved form and the network form.
     */
    companion object {
        /**
         * Codec for serializing and deserializing [PlayerBadgeEffect].
         */
        @JvmField
        val CODEC: Codec<PlayerBadgeEffect<*>> = RecordCodecBuilder.create {
            // "value" uses optionalFieldOf, so a missing key decodes to Optional.empty() and an
            // empty value writes no key, while "is_active" must be present.
            it.group(
                BadgeEffectHolder.CODEC.fieldOf("effect_holder").forGetter(
                    PlayerBadgeEffect<*>::effectHolder,
                ),
                Codec.BOOL.fieldOf("is_active").forGetter(PlayerBadgeEffect<*>::isActive),
                Codec.DOUBLE.optionalFieldOf("value")
                    .forGetter(PlayerBadgeEffect<*>::value),
            ).apply(it) { effectHolder, isActive, value -> PlayerBadgeEffect(effectHolder, isActive, value) }
        }

        /**
         * Stream codec for network serialization.
         */
        @JvmField
        val STREAM_CODEC: class_9139<class_9129, PlayerBadgeEffect<*>> = class_9135.method_56896(CODEC)
    }
}
