/*
 * Encodes a map from resource ids to class_6880<class_1291> holders for entity data sync. write
 * and read share one map stream codec, read turns the decoded LinkedHashMap into an ImmutableMap,
 * codec() pairs the two functions, and method_12714 returns an ImmutableMap of the same entries.
 */
package fr.lorravex.cobblebadges.common.network.serializer

import com.google.common.collect.ImmutableMap
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import net.minecraft.class_1291
import net.minecraft.class_2941
import net.minecraft.class_2960
import net.minecraft.class_6880
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139

@Suppress("UnstableApiUsage")
object MobEffectsEntityDataSerializer : class_2941<ImmutableMap<class_2960, class_6880<class_1291>>> {
    private val ID: class_2960 = cobbleBadgesResource("mob_effects")
    fun getID(): class_2960 = ID

    fun write(buf: class_9129, effects: ImmutableMap<class_2960, class_6880<class_1291>>) =
        STREAM_CODEC.encode(buf, effects)


    fun read(buf: class_9129): ImmutableMap<class_2960, class_6880<class_1291>> =
        ImmutableMap.copyOf(STREAM_CODEC.decode(buf))

    /**
     * Keys use class_2960.field_48267 and values use class_1291.field_51934, so a holder goes onto
     * the wire through that codec and not as a class_1291 directly. Entry order survives decoding,
     * and a repeated key keeps its last value.
     */
    private val STREAM_CODEC = class_9135.method_56377(
        { LinkedHashMap() },
        class_2960.field_48267, class_1291.field_51934
    )

    override fun codec(): class_9139<class_9129, ImmutableMap<class_2960, class_6880<class_1291>>> =
        class_9139.method_56437(::write, ::read)

    override fun method_12714(value: ImmutableMap<class_2960, class_6880<class_1291>>): ImmutableMap<class_2960, class_6880<class_1291>> {
        return ImmutableMap.copyOf(value)
    }
}
