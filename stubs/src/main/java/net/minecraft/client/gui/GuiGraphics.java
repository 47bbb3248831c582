// Stand-in for Minecraft 1.21.1 (Mojang names) net.minecraft.client.gui.GuiGraphics: records each texture drawn, marking one that is not on the classpath.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
	private final List<String> drawn = new ArrayList<>();

	/**
	 * Only records the call, unlike Minecraft, which draws the texture.
	 */
	public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		boolean found = GuiGraphics.class.getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) != null;
		drawn.add((found ? "" : "[missing texture] ") + x + "," + y + " " + width + "x" + height + " " + texture);
	}

	public List<String> drawn() { return drawn; }
}
