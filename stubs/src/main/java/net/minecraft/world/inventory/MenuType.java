// Stand-in for Minecraft 1.21.1 (Mojang names) net.minecraft.world.inventory.MenuType (with NeoForge's IMenuTypeExtension): makes menus through its factory.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> implements IMenuTypeExtension<T> {
	private final IContainerFactory<T> constructor;

	/**
	 * Takes only the factory, while Minecraft's constructor also takes required feature flags.
	 */
	public MenuType(IContainerFactory<T> constructor) { this.constructor = constructor; }

	@Override public T create(int windowId, Inventory playerInv, RegistryFriendlyByteBuf extraData) {
		return constructor.create(windowId, playerInv, extraData);
	}
}
