/*
 * Models a point as a display name plus a list of acquisition criteria, together with its codecs.
 * The record codec covers only name and acquired_by, so the id is attached afterwards, either by
 * the registry on load or by decode when the point arrives from the network. encode and decode
 * mirror each other: identifier first, then the stream-codec payload. CODEC checks bare ids
 * against Points, so decoding with it succeeds only after that registry has loaded them.
 */
package fr.lorravex.cobblebadges.common.api.point

import com.cobblemon.mod.common.util.readIdentifier
import com.cobblemon.mod.common.util.writeIdentifier
import com.mojang.serialization.Codec
import com.mojang.serialization.DataResult
import com.mojang.serialization.codecs.RecordCodecBuilder

import fr.lorravex.cobblebadges.common.CobbleBadges

import net.minecraft.class_175
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_8824
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139

data class Point(
    val name: class_2561,
    val acquiredBy: List<class_175<*>>
) {
    /**
     * Reading id before it is set throws UninitializedPropertyAccessException, so encode only
     * works on points that went through Points.reload or decode.
     */
    lateinit var id: class_2960
        internal set

    fun encode(buffer: class_9129) {
        buffer.writeIdentifier(id)
        DIRECT_STREAM_CODEC.encode(buffer, this)
    }

    companion object {
        // Serializes a point by its id, rejecting ids that are not registered
        @JvmField
        val CODEC: Codec<class_2960> = class_2960.field_25139.flatXmap(::validateId, ::successId)

        @JvmField
        val DIRECT_CODEC: Codec<Point> = RecordCodecBuilder.create {
            it.group(
                class_8824.field_46597.fieldOf("name").forGetter(Point::name),
                class_175.field_47188.listOf().fieldOf("acquired_by")
                    .forGetter { p: Point -> p.acquiredBy }
            ).apply(it, ::Point)
        }

        @JvmField
        val DIRECT_STREAM_CODEC: class_9139<class_9129, Point> = class_9135.method_56896(DIRECT_CODEC)

        private fun validateId(id: class_2960): DataResult<class_2960> =
            Points.getById(id)?.let { DataResult.success(id) } ?: run {
                CobbleBadges.LOGGER.warn("Point not found: $id")
                DataResult.error { "Unknown point ID: $id" }
            }

        /**
         * Encoding skips the registry lookup, so only decoding rejects unknown ids.
         */
        private fun successId(id: class_2960): DataResult<class_2960> = DataResult.success(id)

        fun decode(buffer: class_9129): Point {
            val id = buffer.readIdentifier()
            return DIRECT_STREAM_CODEC.decode(buffer).apply {
                this.id = id
            }
        }
    }
}
