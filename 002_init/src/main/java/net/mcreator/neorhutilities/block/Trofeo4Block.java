/*
 * A block made from default properties, with no behaviour of its own added.
 */
package net.mcreator.neorhutilities.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Trofeo4Block extends Block {
	public Trofeo4Block() {
		super(BlockBehaviour.Properties.of());
	}
}
