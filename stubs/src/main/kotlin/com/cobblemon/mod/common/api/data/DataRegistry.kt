// Stand-in for Cobblemon com.cobblemon.mod.common.api.data (DataRegistry, JsonDataRegistry, DataProvider): reloadable, synced data registries.
package com.cobblemon.mod.common.api.data

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.reactive.SimpleObservable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_3264
import net.minecraft.class_3300

interface DataRegistry {
    val id: class_2960
    val type: class_3264
    val observable: SimpleObservable<out DataRegistry>

    fun reload(manager: class_3300)

    fun sync(player: class_3222)
}

interface JsonDataRegistry<T> : DataRegistry {
    val gson: Gson
    val typeToken: TypeToken<T>
    /** Folder under each namespace's data root, e.g. "cobblebadges/badges". */
    val resourcePath: String

    fun parse(reader: BufferedReader, identifier: class_2960): T = gson.fromJson(reader, typeToken.type)

    fun reload(data: Map<class_2960, T>)

    /** Parses every .json under `<namespace>/<resourcePath>/`, id = namespace + path below resourcePath; a failing file is logged and skipped. */
    override fun reload(manager: class_3300) {
        val data = HashMap<class_2960, T>()
        manager.method_14488(resourcePath) { it.method_12832().endsWith(".json") }.forEach { (file, resource) ->
            val id = class_2960.method_60655(file.method_12836(), file.method_12832().substring(resourcePath.length + 1).removeSuffix(".json"))
            try {
                resource.method_43039().use { data[id] = parse(it, id) }
            } catch (e: Exception) {
                Cobblemon.LOGGER.error("Failed to load {} from registry {}: {}", id, this.id, e.toString())
            }
        }
        reload(data)
    }
}

interface DataProvider {
    fun <T : DataRegistry> register(registry: T, reloadable: Boolean): T

    fun fromIdentifier(registryIdentifier: class_2960): DataRegistry?

    fun sync(player: class_3222)

    fun doAfterSync(player: class_3222, action: () -> Unit)
}
