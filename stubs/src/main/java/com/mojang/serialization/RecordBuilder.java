// Stand-in for DataFixerUpper com.mojang.serialization.RecordBuilder: collects map entries (and errors) while encoding.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class RecordBuilder<T> {
    private final DynamicOps<T> ops;
    private final Map<T, T> entries = new LinkedHashMap<>();
    private final List<String> errors = new ArrayList<>();

    public RecordBuilder(DynamicOps<T> ops) {
        this.ops = ops;
    }

    public DynamicOps<T> ops() {
        return ops;
    }

    public RecordBuilder<T> add(T key, T value) {
        entries.put(key, value);
        return this;
    }

    /** An error is recorded; its partial value, if any, is still added. */
    public RecordBuilder<T> add(T key, DataResult<T> value) {
        value.resultOrPartial(errors::add).ifPresent(v -> entries.put(key, v));
        return this;
    }

    public RecordBuilder<T> add(String key, T value) {
        return add(ops.createString(key), value);
    }

    public RecordBuilder<T> add(String key, DataResult<T> value) {
        return add(ops.createString(key), value);
    }

    public RecordBuilder<T> withErrorsFrom(DataResult<?> result) {
        result.error().ifPresent(e -> errors.add(e.message()));
        return this;
    }

    /** Merges the entries into prefix (an empty() prefix gives a new map). */
    public DataResult<T> build(T prefix) {
        DataResult<T> result = ops.mergeToMap(Objects.equals(prefix, ops.empty()) ? ops.emptyMap() : prefix, entries);
        if (errors.isEmpty()) {
            return result;
        }
        String message = String.join("; ", errors);
        return result.flatMap(v -> DataResult.error(() -> message, v));
    }
}
