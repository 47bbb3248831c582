/*
 * Registers the single menu type, NEOGUI, whose menu instances are built through a factory that
 * also receives an extra-data buffer from the opening side.
 */
package net.mcreator.neorhutilities.init;

import net.mcreator.neorhutilities.world.inventory.NEOGUIMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class NeorhutilitiesModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "neorhutilities");
	/**
	 * The factory passes window id, player inventory and extra-data buffer, so NEOGUIMenu needs a
	 * matching three-argument constructor.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<NEOGUIMenu>> NEOGUI = REGISTRY.register("neogui", () -> IMenuTypeExtension.create(NEOGUIMenu::new));
}
