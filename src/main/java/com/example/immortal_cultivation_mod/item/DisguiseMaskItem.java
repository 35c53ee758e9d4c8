package com.example.immortal_cultivation_mod.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/** A mask worn on the head whose custom data string "disguise" names the skin texture it shows. */
public class DisguiseMaskItem extends Item implements Equipable {
	public DisguiseMaskItem(Properties properties) { super(properties); }

	@Override public EquipmentSlot getEquipmentSlot() { return EquipmentSlot.HEAD; }

	/** The head slot's stack when it is a mask, else ItemStack.EMPTY. */
	public static ItemStack getEquippedMask(Player player) {
		ItemStack head = player.getItemBySlot(EquipmentSlot.HEAD);
		return head.getItem() instanceof DisguiseMaskItem ? head : ItemStack.EMPTY;
	}

	/** Null when the mask names no disguise. */
	public static ResourceLocation disguiseTexture(ItemStack mask) {
		String disguise = mask.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString("disguise");
		return disguise.isEmpty() ? null : ResourceLocation.parse(disguise);
	}
}
