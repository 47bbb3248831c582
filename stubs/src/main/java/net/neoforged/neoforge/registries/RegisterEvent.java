// Stand-in for NeoForge 21.1 net.neoforged.neoforge.registries.RegisterEvent: fired on the mod bus once per registry; entries for that registry are registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
	private final Registry<?> registry;

	public RegisterEvent(Registry<?> registry) { this.registry = registry; }

	@SuppressWarnings("unchecked")
	public <T> void register(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation name, Supplier<T> valueSupplier) {
		if (!registryKey.equals(registry.key())) return;
		T value = ((Registry<T>) registry).register(name, valueSupplier.get());
		if (value instanceof BlockItem item) Item.BY_BLOCK.put(item.getBlock(), item);
	}
}
