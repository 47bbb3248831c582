/*
 * A plain block built from default properties, with nothing of its own.
 */
package net.mcreator.neorhutilities.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Trofeo1Block extends Block {
	public Trofeo1Block() {
		super(BlockBehaviour.Properties.of());
	}
}
