// Stand-in for Minecraft 1.21.1 (Mojang names) net.minecraft.world.entity.player.Inventory: the player inventory a menu and screen receive (none of its contents is used).
package net.minecraft.world.entity.player;

public class Inventory {
}
