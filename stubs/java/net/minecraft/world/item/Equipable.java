// Stand-in of Minecraft's wearable item.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public interface Equipable {
	EquipmentSlot getEquipmentSlot();
}
