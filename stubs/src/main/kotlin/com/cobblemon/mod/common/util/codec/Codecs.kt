// Stand-in for Cobblemon com.cobblemon.mod.common.util.codec.optionalFieldOfWithDefault: an optional field read as the default when absent, always written.
package com.cobblemon.mod.common.util.codec

import com.mojang.serialization.Codec
import com.mojang.serialization.MapCodec
import java.util.Optional

fun <T : Any> Codec<T>.optionalFieldOfWithDefault(name: String, default: T): MapCodec<T> =
    optionalFieldOf(name).xmap({ it.orElse(default) }, { Optional.of(it) })
