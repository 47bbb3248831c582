/*
 * Registers the two sound events on the mod's sound registry; the clips they play are found by
 * their ResourceLocation.
 */
package net.mcreator.neorhutilities.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class NeorhutilitiesModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(Registries.SOUND_EVENT, "neorhutilities");
	/**
	 * The register path and the ResourceLocation path must match, or the holder id and the sound's
	 * own location diverge; variable range makes the hearing distance scale with volume.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> BONK = REGISTRY.register("bonk", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("neorhutilities", "bonk")));
	public static final DeferredHolder<SoundEvent, SoundEvent> TOMA = REGISTRY.register("toma", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("neorhutilities", "toma")));
}
