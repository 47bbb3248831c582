// Stand-in for Minecraft 1.21.1 net.minecraft.class_6880 (RegistryEntry): a registry entry (class_6883 Reference, or a keyless Direct value).
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    /** value */
    T comp_349();

    Optional<class_5321<T>> getKey();

    default boolean matchesKey(class_5321<T> key) { return getKey().map(k -> k == key).orElse(false); }

    default boolean matchesId(class_2960 id) { return getKey().map(k -> k.method_29177().equals(id)).orElse(false); }

    /** matches: same key, or for keyless entries the same value */
    default boolean method_55838(class_6880<T> other) {
        return getKey().isPresent() ? other.getKey().equals(getKey()) : other.getKey().isEmpty() && other.comp_349() == comp_349();
    }

    default String getIdAsString() { return getKey().map(k -> k.method_29177().toString()).orElse("[unregistered]"); }

    static <T> class_6880<T> of(T value) { return new Direct<>(value); }

    record Direct<T>(T comp_349) implements class_6880<T> {
        @Override public Optional<class_5321<T>> getKey() { return Optional.empty(); }
    }

    /** Reference: an entry registered under a key; one instance per registry entry. */
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public class_5321<T> registryKey() { return key; }

        @Override public T comp_349() { return value; }

        @Override public Optional<class_5321<T>> getKey() { return Optional.of(key); }

        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
