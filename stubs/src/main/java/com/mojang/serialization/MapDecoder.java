// Stand-in for DataFixerUpper com.mojang.serialization.MapDecoder: reads a value from entries of a map.
package com.mojang.serialization;

import java.util.stream.Stream;

public interface MapDecoder<A> {
    <T> Stream<T> keys(DynamicOps<T> ops);

    <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input);
}
