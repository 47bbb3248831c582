// Stand-in for Minecraft 1.21.1 (Mojang names) net.minecraft.world.inventory.AbstractContainerMenu: a menu of a given type and container id.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
	private final MenuType<?> menuType;
	public final int containerId;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() { return menuType; }
}
