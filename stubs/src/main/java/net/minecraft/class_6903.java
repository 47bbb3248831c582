// Stand-in for Minecraft 1.21.1 net.minecraft.class_6903 (RegistryOps): DynamicOps forwarding to another ops, carrying a registry lookup for registry-aware codecs.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * Forwards only the methods overridden below; DynamicOps's other methods (compressMaps,
 * listBuilder, mapBuilder, createInt and so on) run their interface defaults on top of these
 * rather than the delegate's own versions, whereas vanilla's forwarding ops pass those to the
 * delegate as well.
 */
public final class class_6903<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;
    private final class_7225.class_7874 lookup;

    private class_6903(DynamicOps<T> delegate, class_7225.class_7874 lookup) {
        this.delegate = delegate;
        this.lookup = lookup;
    }

    public static <T> class_6903<T> of(DynamicOps<T> delegate, class_7225.class_7874 lookup) {
        return new class_6903<>(delegate instanceof class_6903<T> r ? r.delegate : delegate, lookup);
    }

    public <E> Optional<class_7225<E>> getEntryLookup(class_5321<? extends class_2378<? extends E>> registryKey) {
        return lookup.getOptionalWrapper(registryKey);
    }

    @Override public T empty() { return delegate.empty(); }
    @Override public <U> U convertTo(DynamicOps<U> outOps, T input) { return delegate.convertTo(outOps, input); }
    @Override public DataResult<Number> getNumberValue(T input) { return delegate.getNumberValue(input); }
    @Override public T createNumeric(Number i) { return delegate.createNumeric(i); }
    @Override public T createBoolean(boolean v) { return delegate.createBoolean(v); }
    @Override public DataResult<Boolean> getBooleanValue(T input) { return delegate.getBooleanValue(input); }
    @Override public DataResult<String> getStringValue(T input) { return delegate.getStringValue(input); }
    @Override public T createString(String value) { return delegate.createString(value); }
    @Override public DataResult<T> mergeToList(T list, T value) { return delegate.mergeToList(list, value); }
    @Override public DataResult<T> mergeToMap(T map, T key, T value) { return delegate.mergeToMap(map, key, value); }
    @Override public DataResult<T> mergeToPrimitive(T prefix, T value) { return delegate.mergeToPrimitive(prefix, value); }
    @Override public DataResult<Stream<Pair<T, T>>> getMapValues(T input) { return delegate.getMapValues(input); }
    @Override public DataResult<MapLike<T>> getMap(T input) { return delegate.getMap(input); }
    @Override public T createMap(Stream<Pair<T, T>> map) { return delegate.createMap(map); }
    @Override public T createMap(Map<T, T> map) { return delegate.createMap(map); }
    @Override public DataResult<Stream<T>> getStream(T input) { return delegate.getStream(input); }
    @Override public T createList(Stream<T> input) { return delegate.createList(input); }
    @Override public T remove(T input, String key) { return delegate.remove(input, key); }
    @Override public String toString() { return "RegistryOps[" + delegate + "]"; }
}
