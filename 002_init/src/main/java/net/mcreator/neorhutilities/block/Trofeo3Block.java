/*
 * A plain block from default properties; none of its behaviour is overridden.
 */
package net.mcreator.neorhutilities.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Trofeo3Block extends Block {
	public Trofeo3Block() {
		super(BlockBehaviour.Properties.of());
	}
}
