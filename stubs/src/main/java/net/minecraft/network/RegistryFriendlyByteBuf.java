// Stand-in for Minecraft 1.21.1 (Mojang names) net.minecraft.network.RegistryFriendlyByteBuf: the extra-data buffer a client menu is made with (nothing is read from it here).
package net.minecraft.network;

/**
 * Holds no bytes, unlike Minecraft's.
 */
public class RegistryFriendlyByteBuf {
}
