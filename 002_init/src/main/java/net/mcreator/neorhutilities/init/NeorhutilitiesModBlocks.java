/*
 * Sets up the mod's block registry in the neorhutilities namespace and registers six blocks on it.
 * Each field is a deferred holder: its constructor reference runs only when the block registry
 * fires, so calling get() before then fails. The item and creative-tab setup read these holders,
 * and the item helper reuses each registry path as its item path.
 */
package net.mcreator.neorhutilities.init;

import net.mcreator.neorhutilities.block.CopaPistonBlock;
import net.mcreator.neorhutilities.block.PoketrophyBlock;
import net.mcreator.neorhutilities.block.Trofeo1Block;
import net.mcreator.neorhutilities.block.Trofeo2Block;
import net.mcreator.neorhutilities.block.Trofeo3Block;
import net.mcreator.neorhutilities.block.Trofeo4Block;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class NeorhutilitiesModBlocks {
	/**
	 * Entries take effect only once this register is attached to the mod event bus during mod
	 * construction.
	 */
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("neorhutilities");
	/**
	 * Renaming this path also renames the matching block item, since the item helper copies it.
	 */
	public static final DeferredBlock<Block> TROFEO_1 = REGISTRY.register("trofeo_1", Trofeo1Block::new);
	public static final DeferredBlock<Block> TROFEO_2 = REGISTRY.register("trofeo_2", Trofeo2Block::new);
	public static final DeferredBlock<Block> TROFEO_3 = REGISTRY.register("trofeo_3", Trofeo3Block::new);
	public static final DeferredBlock<Block> TROFEO_4 = REGISTRY.register("trofeo_4", Trofeo4Block::new);
	public static final DeferredBlock<Block> POKETROPHY = REGISTRY.register("poketrophy", PoketrophyBlock::new);
	public static final DeferredBlock<Block> COPA_PISTON = REGISTRY.register("copa_piston", CopaPistonBlock::new);
}
