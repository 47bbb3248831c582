/*
 * A plain item built from default properties, with no behaviour overridden.
 */
package net.mcreator.neorhutilities.item;

import net.minecraft.world.item.Item;

public class MABROSAItem extends Item {
	public MABROSAItem() {
		super(new Item.Properties());
	}
}
