/*
 * Keeps the loaded badge definitions by id and groups them by category. The reload with data
 * rebuilds both maps from scratch and notifies observers, while the manager reload defers to the
 * base registry and then calls checkData on each online player. Each badge file is decoded through
 * the badge codec, and sync sends the full badge list to one player.
 */
package fr.lorravex.cobblebadges.common.api.badge

import com.cobblemon.mod.common.api.data.JsonDataRegistry
import com.cobblemon.mod.common.api.reactive.SimpleObservable
import com.cobblemon.mod.common.util.server
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.mojang.serialization.JsonOps

import fr.lorravex.cobblebadges.common.CobbleBadges
import fr.lorravex.cobblebadges.common.network.packet.s2c.BadgeRegistrySyncPacket
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import fr.lorravex.cobblebadges.common.utils.extensions.cobbleBadgesData

import java.io.BufferedReader

import kotlin.jvm.JvmStatic

import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_3264
import net.minecraft.class_3300

object Badges : JsonDataRegistry<Badge> {
    override val id: class_2960 = cobbleBadgesResource("badges")
    override val type: class_3264 = class_3264.field_14190
    override val observable: SimpleObservable<Badges> = SimpleObservable<Badges>()
    override val resourcePath: String = "cobblebadges/badges"
    override val gson: Gson = Gson()
    override val typeToken: TypeToken<Badge> = TypeToken.get(Badge::class.java)

    /**
     * Holds only badges whose validation passed.
     */
    private val badges = HashMap<class_2960, Badge>()

    /**
     * Lists are never changed in place; each new badge replaces its category's list with a new
     * one.
     */
    val categories = HashMap<class_2960, List<Badge>>()

    @JvmStatic
    fun getById(id: class_2960): Badge? {
        return badges[id]
    }

    /**
     * Builds a new list on every read, so callers cannot change the registry through it.
     */
    @JvmStatic
    val all: List<Badge>
        get() = badges.values.toList()

    override fun reload(data: Map<class_2960, Badge>) {
        // Both maps are cleared first, so a badge that is missing from the new data does not
        // linger.
        badges.clear()
        categories.clear()
        data.forEach { (id, badge) ->
            try {
                // The id is assigned before validation.
                badge.id = id
                // If validate throws, the badge stays out of both maps, an error is logged, and
                // the loop moves on.
                badge.validate()
                badges[id] = badge

                val categoryId = badge.categoryId
                // A new category starts a one-element list, and a third badge turns a two-element
                // list into a new three-element one.
                categories.compute(categoryId) { _, v ->
                    if (v == null) listOf(badge) else v + badge
                }
            } catch (e: Exception) {
                CobbleBadges.LOGGER.error("Skipped loading badge $id", e)
            }
        }

        CobbleBadges.LOGGER.info("Loaded ${badges.size} badges")
        // Observers are only told once both maps are complete.
        observable.emit(this)
    }

    override fun reload(manager: class_3300) {
        super.reload(manager)

        // With no server instance, no player data is checked.
        server()?.let { server ->
            server.method_3760().method_14571().forEach {
                it.cobbleBadgesData.checkData(it)
            }
        }
    }

    override fun parse(reader: BufferedReader, identifier: class_2960): Badge {
        val json = JsonParser.parseReader(reader)
        // resultOrPartial logs each codec error, then orElseThrow throws if no result exists.
        return Badge.DIRECT_CODEC.parse(JsonOps.INSTANCE, json)
            .resultOrPartial { CobbleBadges.LOGGER.error("Error parsing badge $identifier: $it") }
            .orElseThrow()
    }

    override fun sync(player: class_3222) {
        // Badges skipped during reload are left out of the packet.
        BadgeRegistrySyncPacket(all).sendToPlayer(player)
    }
}
