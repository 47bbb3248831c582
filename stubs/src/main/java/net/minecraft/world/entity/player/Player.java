// Stand-in for Minecraft 1.21.1 (Mojang names) net.minecraft.world.entity.player.Player: the player a menu is checked against (none of its state is used).
package net.minecraft.world.entity.player;

public class Player {
}
