// Stand-in for Minecraft 1.21.1 (Mojang names) net.minecraft.core.Registry (as MappedRegistry): ids to values in registration order.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
	public ResourceKey<? extends Registry<T>> key() { return key; }

	public T register(ResourceLocation id, T value) {
		// Only a duplicate id throws here; Minecraft's MappedRegistry also rejects a value
		// registered twice and any registration after freezing.
		if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration of " + id + " in " + key.location());
		byValue.put(value, id);
		return value;
	}

	public T get(ResourceLocation id) { return byId.get(id); }
	public ResourceLocation getKey(T value) { return byValue.get(value); }
	@Override public Iterator<T> iterator() { return byId.values().iterator(); }
}
