package net.mcreator.neorhutilities;

import net.mcreator.neorhutilities.init.NeorhutilitiesModBlocks;
import net.mcreator.neorhutilities.init.NeorhutilitiesModItems;
import net.mcreator.neorhutilities.init.NeorhutilitiesModMenus;
import net.mcreator.neorhutilities.init.NeorhutilitiesModSounds;
import net.mcreator.neorhutilities.init.NeorhutilitiesModTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * The mod's entry point: attaches the mod's registries to the mod event bus, so their entries get
 * registered when the registry events fire.
 */
@Mod("neorhutilities")
public class NeorhutilitiesMod {
	public NeorhutilitiesMod(IEventBus modEventBus) {
		// A registry not attached to the bus here never gets its entries registered.
		NeorhutilitiesModSounds.REGISTRY.register(modEventBus);
		NeorhutilitiesModBlocks.REGISTRY.register(modEventBus);
		NeorhutilitiesModItems.REGISTRY.register(modEventBus);
		NeorhutilitiesModTabs.REGISTRY.register(modEventBus);
		NeorhutilitiesModMenus.REGISTRY.register(modEventBus);
	}
}
