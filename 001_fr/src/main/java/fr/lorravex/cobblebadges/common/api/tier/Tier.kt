/*
 * Models a tier as a name and an integer index, ordered by index, with an identifier attached
 * after construction. CODEC writes only the identifier and resolves it through the Tiers registry,
 * while DIRECT_CODEC writes the name and index. encode and decode join the identifier to the
 * direct form so a whole tier can cross the network.
 */
package fr.lorravex.cobblebadges.common.api.tier

import com.cobblemon.mod.common.util.readIdentifier
import com.cobblemon.mod.common.util.writeIdentifier
import com.mojang.serialization.Codec
import com.mojang.serialization.DataResult
import com.mojang.serialization.codecs.RecordCodecBuilder
import fr.lorravex.cobblebadges.common.CobbleBadges
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_8824
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139

data class Tier(
    val name: class_2561,
    val index: Int
) : Comparable<Tier?> {

    /**
     * This is not a field of either codec, so reading it before Tiers.reload or decode assigns it
     * throws.
     */
    lateinit var id: class_2960
        internal set

    fun encode(buffer: class_9129) {
        buffer.writeIdentifier(this.id)
        DIRECT_STREAM_CODEC.encode(buffer, this)
    }

    /**
     * A null other counts as index 0, so a tier with index 2 compared against null gives a
     * positive result.
     */
    override fun compareTo(other: Tier?) = index.compareTo(other?.index ?: 0)

    operator fun compareTo(other: Int?) = index.compareTo(other ?: 0)

    companion object {
        @JvmField
        val CODEC: Codec<Tier> = class_2960.field_25139.flatXmap(
            { id ->
                val tier = Tiers.getById(id)
                if (tier != null) {
                    DataResult.success(tier)
                } else {
                    CobbleBadges.LOGGER.error("Tier not found: $id")
                    DataResult.error { "Unknown tier ID: $id" }
                }
            },
            { tier -> DataResult.success(tier.id) }
        )

        @JvmField
        val STREAM_CODEC: class_9139<class_9129, Tier> = class_9135.method_56896(CODEC)

        @JvmField
        val DIRECT_CODEC: Codec<Tier> = RecordCodecBuilder.create {
            it.group(
                class_8824.field_46597.fieldOf("name").forGetter(Tier::name),
                Codec.INT.fieldOf("index").forGetter(Tier::index)
            ).apply(it, ::Tier)
        }

        @JvmField
        val DIRECT_STREAM_CODEC: class_9139<class_9129, Tier> =
            class_9135.method_56896(DIRECT_CODEC)

        fun decode(buffer: class_9129): Tier {
            val id = buffer.readIdentifier()
            val tier = DIRECT_STREAM_CODEC.decode(buffer)
            // The direct form builds a Tier without an id, so the id is read first, in the order
            // encode wrote it, and set here.
            tier.id = id
            return tier
        }
    }
}
