// Stand-in for DataFixerUpper com.mojang.serialization.MapEncoder: writes a value as entries of a map.
package com.mojang.serialization;

import java.util.stream.Stream;

public interface MapEncoder<A> {
    <T> Stream<T> keys(DynamicOps<T> ops);

    <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix);
}
