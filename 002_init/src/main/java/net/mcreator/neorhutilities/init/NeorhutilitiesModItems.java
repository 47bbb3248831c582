/*
 * Registers one item for each of the six blocks, plus two standalone items, on the mod's item
 * registry. Block items are created by the helper at the bottom, which reads each block holder's
 * id to reuse its path. The block is resolved inside the item supplier, so building it waits until
 * the block registry has already run.
 */
package net.mcreator.neorhutilities.init;

import net.mcreator.neorhutilities.item.CHIPOTECHILLONItem;
import net.mcreator.neorhutilities.item.MABROSAItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class NeorhutilitiesModItems {
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("neorhutilities");
	/**
	 * Referencing the block holders here is fine even though no block exists yet, because block()
	 * resolves them only inside its supplier.
	 */
	public static final DeferredItem<Item> TROFEO_1 = block(NeorhutilitiesModBlocks.TROFEO_1);
	public static final DeferredItem<Item> TROFEO_2 = block(NeorhutilitiesModBlocks.TROFEO_2);
	public static final DeferredItem<Item> TROFEO_3 = block(NeorhutilitiesModBlocks.TROFEO_3);
	public static final DeferredItem<Item> TROFEO_4 = block(NeorhutilitiesModBlocks.TROFEO_4);
	public static final DeferredItem<Item> POKETROPHY = block(NeorhutilitiesModBlocks.POKETROPHY);
	/**
	 * Standalone items use their own constructor reference instead of the helper, so they get no
	 * paired block.
	 */
	public static final DeferredItem<Item> MABROSA = REGISTRY.register("mabrosa", MABROSAItem::new);
	public static final DeferredItem<Item> CHIPOTECHILLON = REGISTRY.register("chipotechillon", CHIPOTECHILLONItem::new);
	public static final DeferredItem<Item> COPA_PISTON = block(NeorhutilitiesModBlocks.COPA_PISTON);

	// Registers a BlockItem under the same path as the given block
	private static DeferredItem<Item> block(DeferredHolder<Block, Block> block) {
		// For example, the holder for neorhutilities:trofeo_1 yields the path trofeo_1, so the
		// item becomes neorhutilities:trofeo_1; a duplicate path here would clash at registration.
		return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
