/*
 * An item made from default item properties, with nothing overridden.
 */
package net.mcreator.neorhutilities.item;

import net.minecraft.world.item.Item;

public class CHIPOTECHILLONItem extends Item {
	public CHIPOTECHILLONItem() {
		super(new Item.Properties());
	}
}
