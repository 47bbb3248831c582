package net.mcreator.neorhutilities.client.gui;

import net.mcreator.neorhutilities.world.inventory.NEOGUIMenu;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The client screen for the NEOGUI menu.
 */
public class NEOGUIScreen extends AbstractContainerScreen<NEOGUIMenu> {
	public NEOGUIScreen(NEOGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
	}
}
