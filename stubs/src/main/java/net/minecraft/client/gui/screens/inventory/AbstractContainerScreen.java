// Stand-in for Minecraft 1.21.1 (Mojang names) net.minecraft.client.gui.screens.inventory.AbstractContainerScreen: a screen showing a menu, with a title.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
	protected final T menu;
	private final Component title;

	public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
		this.menu = menu;
		this.title = title;
	}

	public T getMenu() { return menu; }
	public Component getTitle() { return title; }
}
