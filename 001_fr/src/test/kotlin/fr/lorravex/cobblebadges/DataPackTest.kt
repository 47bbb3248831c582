/*
 * Tests loading of tiers, points and badges from the default data and from world data packs, then
 * the id codecs, saving and version-0 migration of player data, and sync to a joining client.
 * withPack writes files into a temporary pack with the namespace dpt. It reloads, runs the block,
 * then deletes the pack and reloads again in a finally block, so the pack is removed even when an
 * assertion fails. badge() builds a badge whose tiers each hold one gym criterion on Misty and no
 * effects.
 */
package fr.lorravex.cobblebadges

import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.mojang.serialization.Codec
import com.mojang.serialization.JsonOps
import fr.lorravex.cobblebadges.common.api.badge.Badge
import fr.lorravex.cobblebadges.common.api.badge.Badges
import fr.lorravex.cobblebadges.common.api.point.Point
import fr.lorravex.cobblebadges.common.api.point.Points
import fr.lorravex.cobblebadges.common.api.tier.Tier
import fr.lorravex.cobblebadges.common.api.tier.Tiers
import fr.lorravex.cobblebadges.common.utils.extensions.cobbleBadgesData
import java.nio.file.Files
import java.util.UUID
import kotlin.io.path.readText
import kotlin.io.path.writeText
import net.minecraft.class_2960
import net.minecraft.class_310
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DataPackTest {
    private fun id(s: String) = class_2960.method_60654(s)

    /**
     * One tier object per argument, joined with commas. The category dpt:c is not defined, and the
     * badges still load.
     */
    private fun badge(vararg tiers: String) = """{"name": "B", "category": "dpt:c", "tiers": [${tiers.joinToString {
        """{"tier": "$it", "acquired_by": {"gym": {"trigger": "cobblebadges:npc_defeated", "conditions": {"npc_id": "cobblemon:misty"}}}, "effects": []}"""
    }}]}"""

    /** Writes the files into the world's data pack `dpt` (namespace `dpt`), runs the block, then removes the pack; each with a reload. */
    private fun withPack(vararg files: Pair<String, String>, block: () -> Unit) {
        val pack = TestHost.world.resolve("datapacks/dpt")
        try {
            files.forEach { (path, text) ->
                pack.resolve("data/dpt/cobblebadges/$path").also { Files.createDirectories(it.parent) }.writeText(text)
            }
            TestHost.run("reload")
            block()
        } finally {
            // Delete then reload, so the registries and any player holding a dpt badge lose it
            // before the next test.
            pack.toFile().deleteRecursively()
            TestHost.run("reload")
        }
    }

    /**
     * The player's badges as a set of "badge=tier" strings, so comparisons ignore map order.
     */
    private fun badges(name: String) =
        TestHost.player(name).cobbleBadgesData.badges.map { (badge, tier) -> "$badge=${tier.id}" }.toSet()

    @Test
    fun `the default data loads, and a world data pack adds a badge on reload and takes it from its holder when removed`() {
        TestHost.start()
        // Four default tiers in this order, 18 points, the fairy badge's tiers at indices 1 to 4,
        // and 21 badges in all.
        assertEquals(listOf("normal", "great", "ultra", "master").map { "cobblebadges:$it" }, Tiers.all.map { it.id.toString() })
        assertEquals(18, Points.all.size)
        assertEquals(listOf(1, 2, 3, 4), Badges.getById(id("cobblebadges:fairy"))!!.getTiers().map { it.index })
        assertEquals(21, Badges.all.size)
        TestHost.run("join DPload")
        // One more badge file gives 22 badges. Once the pack is removed the count is back to 21
        // and the holder loses the badge.
        withPack("badges/extra.json" to badge("cobblebadges:normal")) {
            assertEquals(22, Badges.all.size)
            TestHost.run("cobblebadges badge grant DPload dpt:extra")
            assertEquals(setOf("dpt:extra=cobblebadges:normal"), badges("DPload"))
        }
        assertEquals(21, Badges.all.size)
        assertEquals(emptySet<String>(), badges("DPload"))
        TestHost.run("leave DPload")
    }

    @Test
    fun `files that do not parse or validate are skipped, tiers the codec does not know are dropped, the rest loads`() {
        // The alt tier has index 1, like the first default tier. The clash badge pairs it with
        // cobblebadges:normal and is expected not to load. The broken file does not parse. The
        // lost badge names an unknown tier next to alt.
        withPack(
            "tiers/alt.json" to """{"name": "Alt", "index": 1}""",
            "badges/clash.json" to badge("cobblebadges:normal", "dpt:alt"),
            "badges/broken.json" to """{"name": """,
            "badges/lost.json" to badge("dpt:alt", "dpt:nosuch"),
        ) {
            // Of the three dpt badge files only lost loads, so the total is 21 + 1.
            assertEquals(listOf("dpt:lost"), Badges.all.map { it.id.toString() }.filter { it.startsWith("dpt:") })
            // The unknown tier is dropped and the known one stays.
            assertEquals(listOf(id("dpt:alt")), Badges.getById(id("dpt:lost"))!!.getTiers().map { it.id })
            assertEquals(22, Badges.all.size)
        }
    }

    @Test
    fun `the id codecs reject ids that are not loaded`() {
        TestHost.start()
        listOf<Codec<*>>(Tier.CODEC, Point.CODEC, Badge.CODEC).forEach {
            // cobblebadges:normal is loaded as a tier, a point and a badge, while
            // cobblebadges:capture is none of these.
            assertTrue(it.parse(JsonOps.INSTANCE, JsonPrimitive("cobblebadges:normal")).result().isPresent)
            assertTrue(it.parse(JsonOps.INSTANCE, JsonPrimitive("cobblebadges:capture")).error().isPresent)
        }
    }

    @Test
    fun `badges and points survive leaving and a server restart in the player's save`() {
        // 150 water points reach the normal water tier before the save.
        TestHost.run("join DPsave", "cobblebadges point give DPsave cobblebadges:water 150")
        val player = TestHost.player("DPsave")
        val before = player.cobbleBadgesData
        assertEquals(setOf("cobblebadges:water=cobblebadges:normal"), badges("DPsave"))
        TestHost.run("leave DPsave")
        TestHost.restart()
        // The save is read from playerdata/<uuid>.json after the restart, and it records
        // data_version 1.
        val save = JsonParser.parseString(TestHost.world.resolve("playerdata/${player.method_5667()}.json").readText())
        assertEquals(1, save.asJsonObject["CobbleBadges"].asJsonObject["data_version"].asInt)
        TestHost.run("join DPsave")
        val after = TestHost.player("DPsave").cobbleBadgesData
        assertEquals(before.badges, after.badges)
        assertEquals(mapOf(id("cobblebadges:water") to 150), after.points.toMap())
        TestHost.run("leave DPsave")
    }

    @Test
    fun `a version 0 save is migrated to the default data's ids on join, dropping what they do not hold`() {
        // Offline-mode UUID for the name, so this file is the save the joining player loads.
        val uuid = UUID.nameUUIDFromBytes("OfflinePlayer:DPold".toByteArray())
        // No data_version field, so the save counts as version 0, with bare point names and
        // numeric tiers.
        TestHost.world.resolve("playerdata/$uuid.json").also { Files.createDirectories(it.parent) }.writeText(
            """{"CobbleBadges": {"Points": [{"Point": "water", "Amount": 150}, {"Point": "capture", "Amount": 5}],
            "Badges": [{"id": "cobblebadges:water", "tier": 2}, {"id": "cobblebadges:capture", "tier": 1}, {"id": "cobblebadges:fire", "tier": 5}]}}"""
        )
        TestHost.run("join DPold")
        // Water tier 2 becomes great. The capture badge and point are not in the default data and
        // are dropped. Tier 5 of fire matches none of the four tiers, so fire is dropped as well.
        assertEquals(setOf("cobblebadges:water=cobblebadges:great"), badges("DPold"))
        assertEquals(mapOf(id("cobblebadges:water") to 150), TestHost.player("DPold").cobbleBadgesData.points.toMap())
        TestHost.run("leave DPold")
    }

    @Test
    fun `a joining client receives the tiers, points and badges`() {
        TestHost.start()
        val client = class_310.method_1551()
        // If the client already plays as someone, that player leaves first, so the join below
        // becomes the client's player.
        client.field_1724?.let { TestHost.run("leave " + it.getNameString()) }
        val n = id("cobblebadges:normal")
        // Criteria conditions have no equals, so entries are compared by their JSON encoding.
        val entries = {
            listOf(
                Tiers.getById(n)!!.let { it to Tier.DIRECT_CODEC.encodeStart(JsonOps.INSTANCE, it).orThrow },
                Points.getById(n)!!.let { it to Point.DIRECT_CODEC.encodeStart(JsonOps.INSTANCE, it).orThrow },
                Badges.getById(n)!!.let { it to Badge.DIRECT_CODEC.encodeStart(JsonOps.INSTANCE, it).orThrow },
            )
        }
        // Encoded before the join, from the server-side entries.
        val before = entries()
        TestHost.run("join DPsync")
        try {
            assertEquals("DPsync", client.field_1724?.getNameString())
            // After the join the same ids resolve to new objects, yet each encodes to the same
            // JSON as the entry it replaced.
            before.zip(entries()).forEach { (server, synced) ->
                assertNotSame(server.first, synced.first)
                assertEquals(server.second, synced.second)
            }
        } finally {
            TestHost.run("leave DPsync")
        }
    }
}
