/*
 * Encodes a map from resource ids to class_6880<class_8110> values for entity data sync. write
 * sends the map through a map stream codec keyed by class_2960.field_48267, and read decodes into
 * a LinkedHashMap and freezes it as an ImmutableMap. codec() wraps that pair of functions.
 */
package fr.lorravex.cobblebadges.common.network.serializer

import com.google.common.collect.ImmutableMap
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import net.minecraft.class_2941
import net.minecraft.class_2960
import net.minecraft.class_6880
import net.minecraft.class_8110
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139

@Suppress("UnstableApiUsage")
object DamageTypesEntityDataSerializer : class_2941<ImmutableMap<class_2960, class_6880<class_8110>>> {
    private val ID: class_2960 = cobbleBadgesResource("damage_types")
    fun getID(): class_2960 = ID

    fun write(buf: class_9129, effects: ImmutableMap<class_2960, class_6880<class_8110>>) =
        STREAM_CODEC.encode(buf, effects)


    fun read(buf: class_9129): ImmutableMap<class_2960, class_6880<class_8110>> =
        ImmutableMap.copyOf(STREAM_CODEC.decode(buf))

    /**
     * The values are encoded with class_8110.field_51932, which is the only part that differs from
     * the other map serializers here. The insertion-ordered factory makes the decoded order match
     * the wire order, and a duplicated key keeps its last value.
     */
    private val STREAM_CODEC = class_9135.method_56377(
        { LinkedHashMap() },
         class_2960.field_48267, class_8110.field_51932
    )

    override fun codec(): class_9139<class_9129, ImmutableMap<class_2960, class_6880<class_8110>>> =
        class_9139.method_56437(::write, ::read)

    override fun method_12714(value: ImmutableMap<class_2960, class_6880<class_8110>>): ImmutableMap<class_2960, class_6880<class_8110>> {
        return ImmutableMap.copyOf(value)
    }
}
