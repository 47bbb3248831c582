// Stand-in for Minecraft 1.21.1 (Mojang names) net.minecraft.world.item.ItemStack: a stack of one item; EMPTY holds air.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR);
	private final Item item;

	public ItemStack(ItemLike item) { this.item = item.asItem(); }
	public Item getItem() { return item; }
}
