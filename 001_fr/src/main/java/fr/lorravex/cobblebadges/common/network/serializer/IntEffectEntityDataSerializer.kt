/*
 * Encodes a map from resource ids to integers for entity data sync. write and read share one map
 * stream codec, and read copies the decoded map into an ImmutableMap that codec() returns.
 */
package fr.lorravex.cobblebadges.common.network.serializer

import com.google.common.collect.ImmutableMap
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import net.minecraft.class_2941
import net.minecraft.class_2960
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139

@Suppress("UnstableApiUsage")
object IntEffectEntityDataSerializer : class_2941<ImmutableMap<class_2960, Int>> {
    private val ID: class_2960 = cobbleBadgesResource("int_effect")
    fun getID(): class_2960 = ID

    fun write(buf: class_9129, effects: ImmutableMap<class_2960, Int>) =
        STREAM_CODEC.encode(buf, effects)


    fun read(buf: class_9129): ImmutableMap<class_2960, Int> =
        ImmutableMap.copyOf(STREAM_CODEC.decode(buf))

    /**
     * It has the same value codec as CaptureRetriesEntityDataSerializer, so a map written by one
     * decodes with the other. Only the ids "int_effect" and "capture_retries" differ.
     */
    private val STREAM_CODEC = class_9135.method_56377(
        { LinkedHashMap() },
        class_2960.field_48267, class_9135.field_49675
    )

    override fun codec(): class_9139<class_9129, ImmutableMap<class_2960, Int>> =
        class_9139.method_56437(::write, ::read)

    override fun method_12714(value: ImmutableMap<class_2960, Int>): ImmutableMap<class_2960, Int> {
        return ImmutableMap.copyOf(value)
    }
}
