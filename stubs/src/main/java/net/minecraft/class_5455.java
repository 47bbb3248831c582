// Stand-in for Minecraft 1.21.1 net.minecraft.class_5455 (DynamicRegistryManager): registries by key; ImmutableImpl holds a list and falls back to the static registries (class_7923.REGISTRIES).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface class_5455 extends class_7225.class_7874 {
    class_5455 EMPTY = new ImmutableImpl(List.of());

    <E> Optional<class_2378<E>> getOptional(class_5321<? extends class_2378<? extends E>> key);

    /** get */
    default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        return this.<E>getOptional(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    @Override default <T> Optional<class_7225<T>> getOptionalWrapper(class_5321<? extends class_2378<? extends T>> key) {
        return this.<T>getOptional(key).map(class_2378::getReadOnlyWrapper);
    }

    final class ImmutableImpl implements class_5455 {
        private final Map<class_2960, class_2378<?>> registries = new LinkedHashMap<>();

        public ImmutableImpl(List<? extends class_2378<?>> registries) {
            registries.forEach(r -> this.registries.put(r.getKey().method_29177(), r));
        }

        @SuppressWarnings("unchecked")
        @Override public <E> Optional<class_2378<E>> getOptional(class_5321<? extends class_2378<? extends E>> key) {
            class_2378<?> r = registries.get(key.method_29177());
            // Falls back to the static registries, unlike vanilla's ImmutableImpl, which returns
            // only the registries it was built with; so EMPTY here still finds every static
            // registry.
            return Optional.ofNullable((class_2378<E>) (r != null ? r : class_7923.REGISTRIES.method_10223(key.method_29177())));
        }
    }
}
