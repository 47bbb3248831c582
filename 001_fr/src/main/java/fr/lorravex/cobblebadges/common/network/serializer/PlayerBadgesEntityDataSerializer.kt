/*
 * Syncs a single PlayerCobbleBadgesData value rather than a map. write and read pass the buffer
 * straight to PlayerCobbleBadgesData.STREAM_CODEC, and codec() wraps those two functions.
 */
package fr.lorravex.cobblebadges.common.network.serializer

import fr.lorravex.cobblebadges.common.api.PlayerCobbleBadgesData
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import net.minecraft.class_2941
import net.minecraft.class_2960
import net.minecraft.class_9129
import net.minecraft.class_9139

@Suppress("UnstableApiUsage")
object PlayerBadgesEntityDataSerializer : class_2941<PlayerCobbleBadgesData> {
    private val ID: class_2960 = cobbleBadgesResource("player_badges")
    fun getID(): class_2960 = ID

    fun write(buf: class_9129, playerCobbleBadgesData: PlayerCobbleBadgesData) =
        PlayerCobbleBadgesData.STREAM_CODEC.encode(buf, playerCobbleBadgesData)

    fun read(buf: class_9129): PlayerCobbleBadgesData =
        PlayerCobbleBadgesData.STREAM_CODEC.decode(buf)

    override fun codec(): class_9139<class_9129, PlayerCobbleBadgesData> =
        class_9139.method_56437(::write, ::read)

    /**
     * Builds a new instance from value's badges, points and effects, so the returned object is
     * never the same instance as value.
     */
    override fun method_12714(value: PlayerCobbleBadgesData): PlayerCobbleBadgesData {
        return PlayerCobbleBadgesData(value.badges, value.points, value.effects)
    }
}
