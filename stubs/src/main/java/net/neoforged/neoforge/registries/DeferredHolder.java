// Stand-in for NeoForge 21.1 net.neoforged.neoforge.registries.DeferredHolder: a handle on a registry entry; get() fails until the entry is registered.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike NeoForge's DeferredHolder, this class implements neither Holder nor Supplier, so it
 * cannot be passed where either is expected.
 */
public class DeferredHolder<R, T extends R> {
	private final ResourceKey<? extends Registry<R>> registryKey;
	private final ResourceLocation id;
	private T value;

	protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
		this.registryKey = registryKey;
		this.id = id;
	}

	public ResourceLocation getId() { return id; }

	@SuppressWarnings("unchecked")
	public T get() {
		if (value == null) value = (T) BuiltInRegistries.REGISTRY.get(registryKey.location()).get(id);
		if (value == null) throw new IllegalStateException("Trying to access unbound value: " + id);
		return value;
	}
}
