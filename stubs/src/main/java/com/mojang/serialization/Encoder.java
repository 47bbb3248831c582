// Stand-in for DataFixerUpper com.mojang.serialization.Encoder: writes a value through a DynamicOps.
package com.mojang.serialization;

public interface Encoder<A> {
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return encode(input, ops, ops.empty());
    }
}
