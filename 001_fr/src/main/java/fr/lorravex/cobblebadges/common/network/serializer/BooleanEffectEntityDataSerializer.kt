/*
 * Encodes a map from resource ids to booleans for entity data sync. write and read both go through
 * one map stream codec, read freezes the decoded map into an ImmutableMap, and codec() pairs the
 * two functions.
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
object BooleanEffectEntityDataSerializer : class_2941<ImmutableMap<class_2960, Boolean>> {
    private val ID: class_2960 = cobbleBadgesResource("boolean_effect")
    fun getID(): class_2960 = ID

    fun write(buf: class_9129, effects: ImmutableMap<class_2960, Boolean>) =
        STREAM_CODEC.encode(buf, effects)


    /**
     * Entries are decoded into a LinkedHashMap in wire order, and a repeated key keeps its last
     * value. ImmutableMap.copyOf then keeps that order.
     */
    fun read(buf: class_9129): ImmutableMap<class_2960, Boolean> =
        ImmutableMap.copyOf(STREAM_CODEC.decode(buf))

    /**
     * This is initialised after ID. write and read only touch it when they are called, which
     * happens once the object has been set up.
     */
    private val STREAM_CODEC = class_9135.method_56377(
        { LinkedHashMap() },
        class_2960.field_48267, class_9135.field_48547
    )

    override fun codec(): class_9139<class_9129, ImmutableMap<class_2960, Boolean>> =
        class_9139.method_56437(::write, ::read)

    override fun method_12714(value: ImmutableMap<class_2960, Boolean>): ImmutableMap<class_2960, Boolean> {
        return ImmutableMap.copyOf(value)
    }
}
