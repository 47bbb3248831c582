package fr.lorravex.cobblebadges.common.api.effect

import com.mojang.serialization.Codec
import com.mojang.serialization.MapCodec
import com.mojang.serialization.codecs.RecordCodecBuilder
import fr.lorravex.cobblebadges.common.api.effect.effects.CobbleBadgesBadgeEffects
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_5699

/**
 * Stores a [BadgeEffect] type along with its associated [BadgeEffectInstance].
 * Provides serialization and deserialization logic via [CODEC].
 *
 * @param id The unique identifier of this badge effect instance holder.
 * @param instanceHolder The instance holding the effect and its specific configuration.
 */
data class BadgeEffectHolder<T : BadgeEffectInstance>(
    val id: class_2960,
    val instanceHolder: BadgeEffectInstanceHolder<T>,
) {

    /**
     * Applies this effect to the given player, delegating to the underlying effect's [BadgeEffect.apply].
     *
     * @param value The optional computed value used by progress-based effects.
     */
    fun applyTo(player: class_3222, value: Double?) {
        // The holder's id is passed with every call so an effect can tell apart several holders
        // that share one effect type on the same player.
        instanceHolder.effect.apply(player, id, instanceHolder.instance, value)
    }

    /**
     * Removes this effect from the player, delegating to the underlying effect's [BadgeEffect.remove].
     */
    fun removeFrom(player: class_3222) {
        instanceHolder.effect.remove(player, id, instanceHolder.instance)
    }

    /**
     * Deletes this effect from the player, delegating to the underlying effect's [BadgeEffect.delete].
     */
    fun deleteFrom(player: class_3222) {
        instanceHolder.effect.delete(player, id, instanceHolder.instance)
    }

    /**
     * Checks whether this effect is correctly applied to the given player, delegating to the
     * underlying effect's [BadgeEffect.isApplied].
     *
     * @param value The optional computed value used by progress-based effects.
     * @return `true` if the effect is considered applied, `false` otherwise.
     */
    fun isCorrectlyApplied(player: class_3222, value: Double?): Boolean {
        // The value must be the same one given to applyTo, or progress-based effects may report a
        // mismatch.
        return instanceHolder.effect.isApplied(player, id, instanceHolder.instance, value)
    }

    /**
     * Associates a specific [BadgeEffect] implementation with its data instance.
     *
     * @param effect The effect implementation responsible for applying and removing the effect.
     * @param instance The data instance configuring this effect for a specific badge.
     */
    data class BadgeEffectInstanceHolder<T : BadgeEffectInstance>(
        val effect: BadgeEffect<T>,
        val instance: T,
    ) {
        companion object {
            /**
             * Nested map codec that maps a "type" field to the effect and a "properties"
             * field to the instance's own codec.
             */
            @JvmField
            val MAP_CODEC: MapCodec<BadgeEffectInstanceHolder<*>> =
                class_5699.method_54941("type", "properties", CobbleBadgesBadgeEffects.CODEC, {
                    it.effect
                }, {
                    // The instance codec is picked from the decoded effect, so decoding
                    // "properties" depends on "type" having been read first; an unknown type fails
                    // before any properties are parsed.
                    badgeEffectInstanceHolderCodec(it)
                })

            /**
             * Codec for serializing and deserializing [BadgeEffectInstanceHolder].
             */
            @JvmField
            val CODEC: Codec<BadgeEffectInstanceHolder<*>> = MAP_CODEC.codec()

            /**
             * Binding T to the given effect keeps the instance type matched to its effect, which
             * the star-projected map codec cannot express on its own.
             */
            fun <T : BadgeEffectInstance> badgeEffectInstanceHolderCodec(
                effect: BadgeEffect<T>,
            ): Codec<BadgeEffectInstanceHolder<T>> = effect.codec().xmap(
                { BadgeEffectInstanceHolder(effect, it) },
                { it.instance },
            )
        }
    }

    companion object {
        /**
         * Codec for serializing and deserializing [BadgeEffectHolder].
         */
        @JvmField
        val CODEC: Codec<BadgeEffectHolder<*>> = RecordCodecBuilder.create {
            // Both "id" and "effect" are required fields; a record missing either fails to decode
            // rather than falling back to a default.
            it.group(
                class_2960.field_25139.fieldOf("id").forGetter(BadgeEffectHolder<*>::id),
                BadgeEffectInstanceHolder.CODEC.fieldOf("effect").forGetter(BadgeEffectHolder<*>::instanceHolder),
            ).apply(it) { id, effect -> BadgeEffectHolder(id, effect) }
        }
    }
}
