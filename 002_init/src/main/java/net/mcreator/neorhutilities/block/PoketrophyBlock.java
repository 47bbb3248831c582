/*
 * Creates a block from default block properties, overriding no behaviour at all.
 */
package net.mcreator.neorhutilities.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class PoketrophyBlock extends Block {
	public PoketrophyBlock() {
		super(BlockBehaviour.Properties.of());
	}
}
