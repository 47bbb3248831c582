// Stand-in for Minecraft 1.21.1 net.minecraft.class_2378 (Registry): id/key/raw-id lookups over registered values; class_2370 is the implementation.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Iterator;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public interface class_2378<T> extends Iterable<T> {
    class_5321<? extends class_2378<T>> getKey();

    Optional<class_5321<T>> getKey(T value);

    int getRawId(T value);

    Optional<class_6880.class_6883<T>> getEntry(int rawId);

    /** getEntry by id */
    Optional<class_6880.class_6883<T>> method_55841(class_2960 id);

    Stream<class_6880.class_6883<T>> streamEntries();

    int size();

    /** getId (null when not registered) */
    default class_2960 method_10221(T value) { return getKey(value).map(class_5321::method_29177).orElse(null); }

    /** get by id (null when absent) */
    default T method_10223(class_2960 id) { return method_55841(id).map(class_6880::comp_349).orElse(null); }

    default T get(int rawId) { return getEntry(rawId).map(class_6880::comp_349).orElse(null); }

    default T get(class_5321<T> key) { return getEntry(key).map(class_6880::comp_349).orElse(null); }

    default T getOrThrow(class_5321<T> key) { return method_40290(key).comp_349(); }

    default Optional<class_6880.class_6883<T>> getEntry(class_5321<T> key) { return method_55841(key.method_29177()); }

    /** The registered reference of the value, or a direct entry for an unregistered value. */
    default class_6880<T> getEntry(T value) {
        return getKey(value).flatMap(this::getEntry).<class_6880<T>>map(r -> r).orElseGet(() -> class_6880.of(value));
    }

    /** entryOf: the reference of a key that must be registered */
    default class_6880.class_6883<T> method_40290(class_5321<T> key) {
        return getEntry(key).orElseThrow(() -> new IllegalStateException("Missing key in " + getKey() + ": " + key));
    }

    default boolean containsId(class_2960 id) { return method_55841(id).isPresent(); }

    default boolean contains(class_5321<T> key) { return getEntry(key).isPresent(); }

    default Set<class_2960> getIds() { return streamEntries().map(r -> r.registryKey().method_29177()).collect(Collectors.toCollection(java.util.LinkedHashSet::new)); }

    default Set<class_5321<T>> getKeys() { return streamEntries().map(class_6880.class_6883::registryKey).collect(Collectors.toCollection(java.util.LinkedHashSet::new)); }

    default Stream<T> stream() { return streamEntries().map(class_6880::comp_349); }

    @Override default Iterator<T> iterator() { return stream().iterator(); }

    /** getCodec: values by their id */
    default Codec<T> method_39673() {
        return class_2960.field_25139.flatXmap(
                id -> method_55841(id).map(r -> DataResult.success(r.comp_349())).orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + getKey() + ": " + id)),
                v -> getKey(v).map(k -> DataResult.success(k.method_29177())).orElseGet(() -> DataResult.error(() -> "Unknown registry element in " + getKey() + ": " + v)));
    }

    /** Entries by their id. */
    default Codec<class_6880<T>> getEntryCodec() {
        return class_2960.field_25139.flatXmap(
                id -> method_55841(id).<DataResult<class_6880<T>>>map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + getKey() + ": " + id)),
                e -> e.getKey().map(k -> DataResult.success(k.method_29177())).orElseGet(() -> DataResult.error(() -> "Unregistered entry in " + getKey() + ": " + e)));
    }

    default class_7225<T> getReadOnlyWrapper() {
        class_2378<T> self = this;
        return new class_7225<>() {
            @Override public Optional<class_6880.class_6883<T>> getOptional(class_5321<T> key) { return self.getEntry(key); }

            @Override public Stream<class_6880.class_6883<T>> streamEntries() { return self.streamEntries(); }
        };
    }

    /** register */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return register(registry, class_5321.method_29179(registry.getKey(), id), entry);
    }

    static <V, T extends V> T register(class_2378<V> registry, class_5321<V> key, T entry) {
        ((class_2370<V>) registry).add(key, entry);
        return entry;
    }

    static <T> class_6880.class_6883<T> registerReference(class_2378<T> registry, class_2960 id, T entry) {
        return ((class_2370<T>) registry).add(class_5321.method_29179(registry.getKey(), id), entry);
    }
}
