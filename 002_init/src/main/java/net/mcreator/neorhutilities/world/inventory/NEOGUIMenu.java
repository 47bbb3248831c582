package net.mcreator.neorhutilities.world.inventory;

import net.mcreator.neorhutilities.init.NeorhutilitiesModMenus;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * The NEOGUI menu: no slots; the extra data the server sends is not read.
 */
public class NEOGUIMenu extends AbstractContainerMenu {
	public NEOGUIMenu(int id, Inventory inv, RegistryFriendlyByteBuf extraData) {
		// The inventory and extra data are not used; only the window id reaches the menu.
		super(NeorhutilitiesModMenus.NEOGUI.get(), id);
	}

	// Without slots there is nothing to move.
	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		return ItemStack.EMPTY;
	}

	/**
	 * Always true, so the menu stays open regardless of the player's position.
	 */
	@Override
	public boolean stillValid(Player player) {
		return true;
	}
}
