// Stand-in for Minecraft 1.21.1 (Mojang names) net.minecraft.world.level.ItemLike: anything an ItemStack can be made of.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
	Item asItem();
}
