// Stand-in for Minecraft 1.21.1 net.minecraft.class_2370 (SimpleRegistry): the mutable registry implementation (raw ids in registration order).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final List<class_6880.class_6883<T>> rawIdToEntry = new ArrayList<>();
    private final Map<class_2960, class_6880.class_6883<T>> idToEntry = new HashMap<>();
    private final Map<T, class_6880.class_6883<T>> valueToEntry = new IdentityHashMap<>();
    private final Map<T, Integer> valueToRawId = new IdentityHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) { this.key = key; }

    /**
     * Entries can be added at any time here; the game's registry throws once it is frozen.
     */
    public class_6880.class_6883<T> add(class_5321<T> key, T value) {
        if (idToEntry.containsKey(key.method_29177())) throw new IllegalStateException("Adding duplicate key '" + key + "' to registry " + this.key);
        if (valueToEntry.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + this.key);
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(key, value);
        valueToRawId.put(value, rawIdToEntry.size());
        rawIdToEntry.add(ref);
        idToEntry.put(key.method_29177(), ref);
        valueToEntry.put(value, ref);
        return ref;
    }

    @Override public class_5321<? extends class_2378<T>> getKey() { return key; }

    @Override public Optional<class_5321<T>> getKey(T value) { return Optional.ofNullable(valueToEntry.get(value)).map(class_6880.class_6883::registryKey); }

    @Override public int getRawId(T value) { return valueToRawId.getOrDefault(value, -1); }

    @Override public Optional<class_6880.class_6883<T>> getEntry(int rawId) {
        return rawId >= 0 && rawId < rawIdToEntry.size() ? Optional.of(rawIdToEntry.get(rawId)) : Optional.empty();
    }

    @Override public Optional<class_6880.class_6883<T>> method_55841(class_2960 id) { return Optional.ofNullable(idToEntry.get(id)); }

    @Override public Stream<class_6880.class_6883<T>> streamEntries() { return rawIdToEntry.stream(); }

    @Override public int size() { return rawIdToEntry.size(); }

    @Override public String toString() { return "Registry[" + key + " (" + size() + ")]"; }
}
