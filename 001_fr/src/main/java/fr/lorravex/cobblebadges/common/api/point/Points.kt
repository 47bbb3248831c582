/*
 * Holds the registry of points read from JSON data files. parse turns each file into a Point
 * without an id. reload then replaces the whole map and stamps each point with its map key, so ids
 * come only from there. After a reload, observers are notified, sync sends the full list to one
 * player, and getById serves lookups such as Point's id validation.
 */
package fr.lorravex.cobblebadges.common.api.point

import com.cobblemon.mod.common.api.data.JsonDataRegistry
import com.cobblemon.mod.common.api.reactive.SimpleObservable
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.mojang.serialization.JsonOps

import fr.lorravex.cobblebadges.common.CobbleBadges
import fr.lorravex.cobblebadges.common.network.packet.s2c.PointRegistrySyncPacket
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource

import java.io.BufferedReader

import kotlin.jvm.JvmStatic

import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_3264

object Points : JsonDataRegistry<Point> {
    override val id: class_2960 = cobbleBadgesResource("points")
    override val type: class_3264 = class_3264.field_14190
    override val observable = SimpleObservable<Points>()
    override val resourcePath = "cobblebadges/points"
    override val gson = Gson()
    override val typeToken: TypeToken<Point> = TypeToken.get(Point::class.java)
    private val points = HashMap<class_2960, Point>()

    @JvmStatic
    val all: List<Point>
        get() = points.values.toList()

    /**
     * Clearing first drops points absent from the new data; the stored objects are the caller's
     * own, whose id fields are set here.
     */
    override fun reload(data: Map<class_2960, Point>) {
        points.clear()
        data.forEach { (id, point) ->
            point.id = id
            points[id] = point
        }
        CobbleBadges.LOGGER.info("Loaded ${points.size} points")
        observable.emit(this)
    }

    override fun parse(reader: BufferedReader, identifier: class_2960): Point =
        Point.DIRECT_CODEC.parse(JsonOps.INSTANCE, JsonParser.parseReader(reader)).resultOrPartial {
            CobbleBadges.LOGGER.error("Error parsing point $identifier: $it")
        }.orElseThrow()

    override fun sync(player: class_3222) {
        PointRegistrySyncPacket(all).sendToPlayer(player)
    }

    @JvmStatic
    fun getById(id: class_2960): Point? = points[id]
}
