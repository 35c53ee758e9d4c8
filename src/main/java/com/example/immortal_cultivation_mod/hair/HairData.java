/*
 * Stores a hair's style, colour and helmet mode as ints in an item's custom data and reads them
 * back, and keeps the worn items in the player's EQUIPMENT map keyed by slot name. The map is
 * never changed in place: equip copies it, edits the copy and sets it back.
 */
package com.example.immortal_cultivation_mod.hair;

import com.example.immortal_cultivation_mod.ImmortalCultivationMod;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * A hair item keeps its style, colour and helmet mode in its custom data; the player wears it in
 * the EQUIPMENT attachment.
 */
public final class HairData {
	private HairData() {}

	/**
	 * No range check here; HairMenu.apply checks style and helmet first.
	 */
	public static ItemStack create(int style, int color, int helmet) {
		CompoundTag tag = new CompoundTag();
		tag.putInt("style", style);
		tag.putInt("color", color);
		tag.putInt("helmet", helmet);
		ItemStack stack = new ItemStack(ImmortalCultivationMod.HAIR.get());
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
		return stack;
	}

	/** -1, no hair, for an empty stack. */
	public static int style(ItemStack stack) { return stack.isEmpty() ? -1 : value(stack, "style"); }
	/**
	 * A missing key reads as 0, so an empty stack gives colour 0 and helmet mode 0.
	 */
	public static int color(ItemStack stack) { return value(stack, "color"); }
	public static int helmet(ItemStack stack) { return value(stack, "helmet"); }
	public static ItemStack equipped(Player player, String slot) { return player.getData(ImmortalCultivationMod.EQUIPMENT).getOrDefault(slot, ItemStack.EMPTY); }

	/** An empty stack empties the slot. */
	static void equip(Player player, String slot, ItemStack stack) {
		// Copied because the stored map may be the immutable Map.of default.
		Map<String, ItemStack> equipment = new HashMap<>(player.getData(ImmortalCultivationMod.EQUIPMENT));
		if (stack.isEmpty()) equipment.remove(slot);
		else equipment.put(slot, stack);
		player.setData(ImmortalCultivationMod.EQUIPMENT, equipment);
	}

	private static int value(ItemStack stack, String key) { return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getInt(key); }
}
