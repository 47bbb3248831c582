/*
 * Binds the NEOGUI menu type to its client screen so opening that menu shows NEOGUIScreen.
 */
package net.mcreator.neorhutilities.init;

import net.mcreator.neorhutilities.client.gui.NEOGUIScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Client-only subscription keeps the screen classes from loading on a dedicated server.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class NeorhutilitiesModScreens {
	@SubscribeEvent
	public static void clientLoad(RegisterMenuScreensEvent event) {
		// get() is valid here because menu registration has completed before this event fires.
		event.register(NeorhutilitiesModMenus.NEOGUI.get(), NEOGUIScreen::new);
	}
}
