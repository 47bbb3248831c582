/*
 * A block with default properties and no behaviour of its own added.
 */
package net.mcreator.neorhutilities.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class CopaPistonBlock extends Block {
	public CopaPistonBlock() {
		super(BlockBehaviour.Properties.of());
	}
}
