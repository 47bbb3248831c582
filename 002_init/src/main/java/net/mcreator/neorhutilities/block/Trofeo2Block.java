/*
 * A block built only from default properties, adding no behaviour of its own.
 */
package net.mcreator.neorhutilities.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Trofeo2Block extends Block {
	public Trofeo2Block() {
		super(BlockBehaviour.Properties.of());
	}
}
