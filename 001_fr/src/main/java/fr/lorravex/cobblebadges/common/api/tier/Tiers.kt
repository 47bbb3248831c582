/*
 * Holds the tiers loaded from JSON data files, keyed by identifier. parse turns each file into a
 * Tier through its direct codec, reload swaps in the parsed set and notifies observers, and sync
 * sends the index-sorted list to one player. getById and getByNumber read the same map.
 */
package fr.lorravex.cobblebadges.common.api.tier

import com.cobblemon.mod.common.api.data.JsonDataRegistry
import com.cobblemon.mod.common.api.reactive.SimpleObservable
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.mojang.serialization.JsonOps
import fr.lorravex.cobblebadges.common.CobbleBadges
import fr.lorravex.cobblebadges.common.network.packet.s2c.TierRegistrySyncPacket
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import java.io.BufferedReader
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_3264

object Tiers : JsonDataRegistry<Tier> {
    override val id: class_2960 = cobbleBadgesResource("tiers")
    override val type: class_3264 = class_3264.field_14190
    override val observable = SimpleObservable<Tiers>()
    override val resourcePath = "cobblebadges/tiers"
    override val gson: Gson = Gson()
    override val typeToken: TypeToken<Tier> = TypeToken.get(Tier::class.java)

    private val tiers = hashMapOf<class_2960, Tier>()

    @JvmStatic
    val all: List<Tier>
        get() = tiers.values.toList().sorted()

    override fun reload(data: Map<class_2960, Tier>) {
        tiers.clear()
        data.forEach { (id, tier) ->
            tier.id = id
            tiers[id] = tier
        }

        CobbleBadges.LOGGER.info("Loaded ${tiers.size} tiers")
        // This is emitted only after the map has been fully rebuilt.
        observable.emit(this)
    }

    override fun parse(reader: BufferedReader, identifier: class_2960): Tier {
        val json = JsonParser.parseReader(reader)
        return Tier.DIRECT_CODEC.parse(JsonOps.INSTANCE, json)
            .resultOrPartial { error -> CobbleBadges.LOGGER.error("Error parsing tier $identifier: $error") }
            .orElseThrow()
    }

    override fun sync(player: class_3222) {
        TierRegistrySyncPacket(all).sendToPlayer(player)
    }

    @JvmStatic
    fun getById(id: class_2960): Tier? = tiers[id]

    fun getByNumber(i: Int): Tier? = all.find { it.index == i }
}
