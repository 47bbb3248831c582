/*
 * Registers one creative tab listing all eight registered entries, with the first trophy as icon.
 * Every reference to a block or item sits inside a supplier or lambda, so nothing is resolved
 * until the tab is built or its contents are filled, after blocks and items are registered.
 */
package net.mcreator.neorhutilities.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class NeorhutilitiesModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "neorhutilities");
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> NEOUTILITIES = REGISTRY.register("neoutilities",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.neorhutilities.neoutilities")).icon(() -> new ItemStack(NeorhutilitiesModBlocks.TROFEO_1.get())).displayItems((parameters, tabData) -> {
				// Order of accept calls is the order shown in the tab; asItem returns the
				// BlockItem the item registry made for this block.
				tabData.accept(NeorhutilitiesModBlocks.TROFEO_1.get().asItem());
				tabData.accept(NeorhutilitiesModBlocks.TROFEO_2.get().asItem());
				tabData.accept(NeorhutilitiesModBlocks.TROFEO_3.get().asItem());
				tabData.accept(NeorhutilitiesModBlocks.TROFEO_4.get().asItem());
				tabData.accept(NeorhutilitiesModBlocks.POKETROPHY.get().asItem());
				// These are plain items, so they are accepted directly without asItem.
				tabData.accept(NeorhutilitiesModItems.MABROSA.get());
				tabData.accept(NeorhutilitiesModItems.CHIPOTECHILLON.get());
				tabData.accept(NeorhutilitiesModBlocks.COPA_PISTON.get().asItem());
			}).build());
}
