// Stand-in for Minecraft 1.21.1 (Mojang names) net.minecraft.client.gui.screens.MenuScreens: menu type to screen constructor; create() opens a menu's screen.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
	private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

	public static <M extends AbstractContainerMenu, U extends AbstractContainerScreen<M>> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
		SCREENS.put(type, factory);
	}

	@SuppressWarnings("unchecked")
	public static <T extends AbstractContainerMenu> ScreenConstructor<T, ?> getScreenFactory(MenuType<T> type) {
		return (ScreenConstructor<T, ?>) SCREENS.get(type);
	}

	// The client side of opening a menu: the menu comes from its type's factory with the (empty) extra data.
	public static <T extends AbstractContainerMenu> AbstractContainerScreen<T> create(MenuType<T> type, int containerId, Component title) {
		ScreenConstructor<T, ?> factory = getScreenFactory(type);
		// Minecraft only logs a warning here instead of throwing.
		if (factory == null) throw new IllegalStateException("No screen registered for menu type " + BuiltInRegistries.MENU.getKey(type));
		// An empty inventory, where Minecraft passes the player's own.
		Inventory inventory = new Inventory();
		return factory.create(type.create(containerId, inventory, new RegistryFriendlyByteBuf()), inventory, title);
	}

	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends AbstractContainerScreen<T>> {
		U create(T menu, Inventory inventory, Component title);
	}
}
