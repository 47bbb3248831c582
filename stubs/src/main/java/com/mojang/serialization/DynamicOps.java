// Stand-in for DataFixerUpper com.mojang.serialization.DynamicOps: reads and writes one serialized format (JSON, NBT, ...).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();

    <U> U convertTo(DynamicOps<U> outOps, T input);

    DataResult<Number> getNumberValue(T input);

    T createNumeric(Number i);

    DataResult<String> getStringValue(T input);

    T createString(String value);

    /** Appends value to list (an empty() list starts a new one). */
    DataResult<T> mergeToList(T list, T value);

    /** Adds key/value to map (an empty() map starts a new one). */
    DataResult<T> mergeToMap(T map, T key, T value);

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    T createMap(Stream<Pair<T, T>> map);

    DataResult<Stream<T>> getStream(T input);

    T createList(Stream<T> input);

    T remove(T input, String key);

    default T emptyMap() {
        return createMap(Stream.empty());
    }

    default T emptyList() {
        return createList(Stream.empty());
    }

    default T createByte(byte value) {
        return createNumeric(value);
    }

    default T createShort(short value) {
        return createNumeric(value);
    }

    default T createInt(int value) {
        return createNumeric(value);
    }

    default T createLong(long value) {
        return createNumeric(value);
    }

    default T createFloat(float value) {
        return createNumeric(value);
    }

    default T createDouble(double value) {
        return createNumeric(value);
    }

    default T createBoolean(boolean value) {
        return createByte((byte) (value ? 1 : 0));
    }

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(n -> n.byteValue() != 0);
    }

    default Number getNumberValue(T input, Number defaultValue) {
        return getNumberValue(input).result().orElse(defaultValue);
    }

    default T createMap(Map<T, T> map) {
        return createMap(map.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue())));
    }

    default DataResult<MapLike<T>> getMap(T input) {
        // A repeated key keeps its last value here; DataFixerUpper's getMap gives an error for a
        // duplicate key.
        return getMapValues(input).map(entries -> {
            Map<T, T> map = new LinkedHashMap<>();
            entries.forEach(p -> map.put(p.getFirst(), p.getSecond()));
            return MapLike.forMap(map, this);
        });
    }

    default DataResult<T> mergeToList(T list, List<T> values) {
        // Here an empty() prefix becomes emptyList() first, so an empty values list still gives a
        // list; DataFixerUpper's default folds from the prefix as given.
        DataResult<T> result = DataResult.success(Objects.equals(list, empty()) ? emptyList() : list);
        for (T value : values) {
            result = result.flatMap(l -> mergeToList(l, value));
        }
        return result;
    }

    default DataResult<T> mergeToMap(T map, Map<T, T> values) {
        return mergeToMap(map, MapLike.forMap(values, this));
    }

    default DataResult<T> mergeToMap(T map, MapLike<T> values) {
        // Likewise, empty() becomes emptyMap() here; DataFixerUpper's default keeps the prefix as
        // given.
        DataResult<T> result = DataResult.success(Objects.equals(map, empty()) ? emptyMap() : map);
        for (Pair<T, T> entry : values.entries().toList()) {
            result = result.flatMap(m -> mergeToMap(m, entry.getFirst(), entry.getSecond()));
        }
        return result;
    }

    /** A primitive can only be written into an empty() prefix. */
    default DataResult<T> mergeToPrimitive(T prefix, T value) {
        if (!Objects.equals(prefix, empty())) {
            return DataResult.error(() -> "Do not know how to append a primitive value " + value + " to " + prefix, value);
        }
        return DataResult.success(value);
    }

    default <U> U convertList(DynamicOps<U> outOps, T input) {
        return outOps.createList(getStream(input).result().orElseGet(Stream::empty).map(e -> convertTo(outOps, e)));
    }

    default <U> U convertMap(DynamicOps<U> outOps, T input) {
        return outOps.createMap(getMapValues(input).result().orElseGet(Stream::empty)
                .map(p -> Pair.of(convertTo(outOps, p.getFirst()), convertTo(outOps, p.getSecond()))));
    }

    default RecordBuilder<T> mapBuilder() {
        return new RecordBuilder<>(this);
    }
}
