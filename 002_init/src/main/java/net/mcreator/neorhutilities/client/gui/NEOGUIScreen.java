/*
 * Shows the NEOGUI menu by drawing one texture as its background.
 */
package net.mcreator.neorhutilities.client.gui;

import net.mcreator.neorhutilities.world.inventory.NEOGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * The client screen for the NEOGUI menu.
 */
public class NEOGUIScreen extends AbstractContainerScreen<NEOGUIMenu> {
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("neorhutilities", "textures/screens/neogui.png");

	public NEOGUIScreen(NEOGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Passing the image size as both the drawn size and the texture size stretches the whole
		// neogui.png over the panel at leftPos, topPos. With the inherited default size, that
		// panel is 176x166, as the test expects.
		guiGraphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
	}
}
