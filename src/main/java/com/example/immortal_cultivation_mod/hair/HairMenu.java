/*
 * A slotless menu that carries the player's colour lists and applies a hair pick. On the server
 * the first constructor reads the lists from the attachments; open() then writes both lists and
 * the worn hair to the buffer, and the client constructor reads them back in the same order. apply
 * checks the ranges, equips the hair and moves its colour to the front of the recent list, and of
 * the saved list when asked.
 */
package com.example.immortal_cultivation_mod.hair;

import com.example.immortal_cultivation_mod.ImmortalCultivationMod;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.attachment.AttachmentType;

/** The hair table's menu. The client's copy gets the colour lists and the hair from open()'s data. */
public class HairMenu extends AbstractContainerMenu {
	/** The width of a swatch row in HairScreen. */
	private static final int REMEMBERED = 10;
	/**
	 * Copies taken when the menu is built; apply does not update them.
	 */
	private final int[] recent, saved;

	public HairMenu(int id, Inventory inventory) {
		this(id, list(inventory.player, ImmortalCultivationMod.RECENT_HAIR_COLORS), list(inventory.player, ImmortalCultivationMod.SAVED_HAIR_COLORS));
	}

	/**
	 * Also puts the opened hair on the client's player: the client has no other copy of the
	 * equipment, and HairScreen reads it from there.
	 */
	public HairMenu(int id, Inventory inventory, RegistryFriendlyByteBuf data) {
		// Reads in open()'s write order: recent, saved, then style as a varint, colour as a plain
		// int, helmet as a varint; any mismatch misreads every later value.
		this(id, data.readVarIntArray(), data.readVarIntArray());
		int style = data.readVarInt(), color = data.readInt(), helmet = data.readVarInt();
		HairData.equip(inventory.player, "hair", style < 0 ? ItemStack.EMPTY : HairData.create(style, color, helmet));
	}

	private HairMenu(int id, int[] recent, int[] saved) {
		super(ImmortalCultivationMod.HAIR_MENU.get(), id);
		this.recent = recent;
		this.saved = saved;
	}

	public static void open(Player player) {
		ItemStack hair = HairData.equipped(player, "hair");
		player.openMenu(new SimpleMenuProvider((id, inventory, owner) -> new HairMenu(id, inventory), Component.translatable("hair.table")), data -> {
			data.writeVarIntArray(list(player, ImmortalCultivationMod.RECENT_HAIR_COLORS));
			data.writeVarIntArray(list(player, ImmortalCultivationMod.SAVED_HAIR_COLORS));
			data.writeVarInt(HairData.style(hair));
			data.writeInt(HairData.color(hair));
			data.writeVarInt(HairData.helmet(hair));
		});
	}

	public int[] colors(boolean saved) { return saved ? this.saved : recent; }

	/** False, changing nothing, for a style or helmet mode out of range; style -1 removes the hair. */
	public boolean apply(Player player, int style, int color, int helmet, boolean saveColor) {
		// With 20 styles the accepted range is -1..19, and helmet modes are 0..2.
		if (style < -1 || style >= HairStyle.values().length || helmet < 0 || helmet > 2) return false;
		// Drops the alpha byte: 0xFF000005 is stored and remembered as 5.
		int rgb = color & 0xFFFFFF;
		HairData.equip(player, "hair", style < 0 ? ItemStack.EMPTY : HairData.create(style, rgb, helmet));
		remember(player, ImmortalCultivationMod.RECENT_HAIR_COLORS, rgb);
		if (saveColor) remember(player, ImmortalCultivationMod.SAVED_HAIR_COLORS, rgb);
		return true;
	}

	private static void remember(Player player, Supplier<AttachmentType<List<Integer>>> type, int color) {
		List<Integer> colors = new ArrayList<>(player.getData(type));
		// Integer.valueOf makes this remove(Object), deleting the duplicate instead of the entry
		// at that index; e.g. [4, 3] with colour 3 becomes [3, 4] after the add.
		colors.remove(Integer.valueOf(color));
		colors.add(0, color);
		player.setData(type, List.copyOf(colors.subList(0, Math.min(REMEMBERED, colors.size()))));
	}

	private static int[] list(Player player, Supplier<AttachmentType<List<Integer>>> type) {
		return player.getData(type).stream().mapToInt(Integer::intValue).toArray();
	}

	@Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
	@Override public boolean stillValid(Player player) { return true; }
}
