// Stand-in for Minecraft 1.21.1 (Mojang names) net.minecraft.world.level.block.state.BlockBehaviour: base of blocks, with its (empty) Properties.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
	protected BlockBehaviour(Properties properties) {}

	public static class Properties {
		public static Properties of() { return new Properties(); }
	}
}
