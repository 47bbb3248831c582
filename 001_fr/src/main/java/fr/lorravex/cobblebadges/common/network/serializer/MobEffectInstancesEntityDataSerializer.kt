/*
 * Encodes a map from resource ids to class_1293 instances for entity data sync. write and read
 * share one map stream codec, read freezes the result as an ImmutableMap, and method_12714 hands
 * back an ImmutableMap with the same entries.
 */
package fr.lorravex.cobblebadges.common.network.serializer

import com.google.common.collect.ImmutableMap
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import net.minecraft.class_1293
import net.minecraft.class_2941
import net.minecraft.class_2960
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139

@Suppress("UnstableApiUsage")
object MobEffectInstancesEntityDataSerializer : class_2941<ImmutableMap<class_2960, class_1293>> {
    private val ID: class_2960 = cobbleBadgesResource("mob_effect_instances")
    fun getID(): class_2960 = ID

    fun write(buf: class_9129, effects: ImmutableMap<class_2960, class_1293>) =
        STREAM_CODEC.encode(buf, effects)


    fun read(buf: class_9129): ImmutableMap<class_2960, class_1293> =
        ImmutableMap.copyOf(STREAM_CODEC.decode(buf))

    /**
     * class_1293.field_49207 encodes each class_1293 value itself, unlike
     * MobEffectsEntityDataSerializer, whose values are class_6880 holders. The LinkedHashMap
     * factory keeps entries in wire order.
     */
    private val STREAM_CODEC = class_9135.method_56377(
        { LinkedHashMap() }, class_2960.field_48267,
        class_1293.field_49207,
    )

    override fun codec(): class_9139<class_9129, ImmutableMap<class_2960, class_1293>> =
        class_9139.method_56437(::write, ::read)

    override fun method_12714(value: ImmutableMap<class_2960, class_1293>): ImmutableMap<class_2960, class_1293> {
        return ImmutableMap.copyOf(value)
    }
}
