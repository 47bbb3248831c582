// Stand-in for Minecraft 1.21.1 (Mojang names) net.minecraft.world.item.Item: an item, with its (empty) Properties and the block-to-item map.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

	public Item(Item.Properties properties) {}

	@Override public Item asItem() { return this; }

	public String getDescriptionId() {
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
		// A slash in the path stays a slash here, while Minecraft turns it into a dot.
		return "item." + id.getNamespace() + "." + id.getPath();
	}

	public static class Properties {}
}
