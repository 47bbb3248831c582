// Stand-in for Cobblemon com.cobblemon.mod.common.platform.PlatformRegistry: entries queued by create(...) and handed to the platform by register(...).
package com.cobblemon.mod.common.platform

import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_5321

abstract class PlatformRegistry<R : class_2378<T>, K : class_5321<R>, T> {
    abstract val registry: R
    abstract val resourceKey: K
    private val queue = LinkedHashMap<class_2960, T>()

    open fun <E : T> create(name: class_2960, entry: E): E {
        queue[name] = entry
        return entry
    }

    open fun register(consumer: (class_2960, T) -> Unit) = queue.forEach { (id, entry) -> consumer(id, entry) }
}
