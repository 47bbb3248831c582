// Stand-in for Minecraft 1.21.1 net.minecraft.class_8685 (SkinTextures): only the skin texture id.
package net.minecraft;

/**
 * Only the texture, unlike the game's skin textures, which also carry cape, elytra and model.
 */
public record class_8685(class_2960 comp_1626) { }
