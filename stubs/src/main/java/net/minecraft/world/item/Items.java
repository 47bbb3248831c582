// Stand-in for Minecraft 1.21.1 (Mojang names) net.minecraft.world.item.Items: only AIR, the empty item.
package net.minecraft.world.item;

public class Items {
	public static final Item AIR = new Item(new Item.Properties());
}
