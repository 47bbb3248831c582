// Stand-in for Minecraft 1.21.1 (Mojang names) net.minecraft.world.level.block.Block: a block; its item is the BlockItem registered for it, else air.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Block extends BlockBehaviour implements ItemLike {
	public Block(BlockBehaviour.Properties properties) { super(properties); }

	@Override public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }

	public String getDescriptionId() {
		ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
		// A slash in the path stays a slash here, while Minecraft turns it into a dot.
		return "block." + id.getNamespace() + "." + id.getPath();
	}
}
