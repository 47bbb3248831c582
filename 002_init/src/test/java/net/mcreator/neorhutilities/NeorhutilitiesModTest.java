/*
 * Starts the mod through ModLoader.main while capturing System.out, then checks the printed
 * listing, the creative tab's contents and the screen bound to the menu.
 */
package net.mcreator.neorhutilities;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import net.mcreator.neorhutilities.client.gui.NEOGUIScreen;
import net.mcreator.neorhutilities.init.NeorhutilitiesModMenus;
import net.mcreator.neorhutilities.init.NeorhutilitiesModTabs;
import net.mcreator.neorhutilities.world.inventory.NEOGUIMenu;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.*;

class NeorhutilitiesModTest {
	@Test
	void startFillsTheTabInOrderResolvesEveryModelAndBindsTheMenuToItsScreen() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			ModLoader.main(new String[0]);
		} finally {
			System.setOut(console);
		}
		String listing = out.toString();
		assertFalse(listing.contains("[missing"), listing);
		// The -1 limit keeps trailing empty pieces, so the piece count minus one counts every
		// match. For example, a listing with two matches, one at its very end, splits into three
		// pieces.
		assertEquals(14, listing.split(" texture neorhutilities:", -1).length - 1, listing);
		assertTrue(listing.contains("  drew 125,37 176x166 neorhutilities:textures/screens/neogui.png"), listing);
		// The tab must hold these eight items in exactly this order, compared by registry path.
		assertEquals(List.of("trofeo_1", "trofeo_2", "trofeo_3", "trofeo_4", "poketrophy", "mabrosa", "chipotechillon", "copa_piston"),
				NeorhutilitiesModTabs.NEOUTILITIES.get().getDisplayItems().stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()).toList());
		// The screen created for the NEOGUI menu type must be NEOGUIScreen, and its title must
		// read NEOGUI.
		var screen = MenuScreens.create(NeorhutilitiesModMenus.NEOGUI.get(), 1, Component.translatable("container.neorhutilities.neogui"));
		assertInstanceOf(NEOGUIScreen.class, screen);
		assertInstanceOf(NEOGUIMenu.class, screen.getMenu());
		assertEquals("NEOGUI", screen.getTitle().getString());
	}
}
