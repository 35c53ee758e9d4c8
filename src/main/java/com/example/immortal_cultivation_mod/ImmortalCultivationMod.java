/*
 * Registers the hair table block and its item, the hair item, the disguise mask, the hair menu
 * type and three player attachments through four deferred registers. The constructor hooks those
 * registers onto the mod bus, so NeoForge creates the entries when its registry events fire. Each
 * holder stays empty until then, so a supplier that needs another entry, like the table's block
 * item, reads it only inside its lambda. On the client, the nested Client class pairs the menu
 * type with HairScreen.
 */
package com.example.immortal_cultivation_mod;

import com.example.immortal_cultivation_mod.hair.HairMenu;
import com.example.immortal_cultivation_mod.hair.HairTableBlock;
import com.example.immortal_cultivation_mod.hair.client.HairScreen;
import com.example.immortal_cultivation_mod.item.DisguiseMaskItem;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** The mod's start: the hair table, its items and menu, and the player's hair attachments. */
@Mod(ImmortalCultivationMod.MODID)
public final class ImmortalCultivationMod {
	/**
	 * Namespace of every registry entry and attachment id below, e.g.
	 * immortal_cultivation_mod:hair_table.
	 */
	public static final String MODID = "immortal_cultivation_mod";
	private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, MODID);
	private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, MODID);
	private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MODID);
	/**
	 * Attachment types live in NeoForge's own registry rather than a vanilla one.
	 */
	private static final DeferredRegister<AttachmentType<?>> ATTACHMENTS = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, MODID);

	public static final DeferredHolder<Block, HairTableBlock> HAIR_TABLE = BLOCKS.register("hair_table", () -> new HairTableBlock(Block.Properties.of()));
	/**
	 * HAIR_TABLE.get() runs inside the supplier, after blocks are registered; calling it while the
	 * class loads would fail because the holder is not yet bound.
	 */
	public static final DeferredHolder<Item, BlockItem> HAIR_TABLE_ITEM = ITEMS.register("hair_table", () -> new BlockItem(HAIR_TABLE.get(), new Item.Properties()));
	public static final DeferredHolder<Item, Item> HAIR = ITEMS.register("hair", () -> new Item(new Item.Properties()));
	public static final DeferredHolder<Item, DisguiseMaskItem> DISGUISE_MASK = ITEMS.register("disguise_mask", () -> new DisguiseMaskItem(new Item.Properties()));
	/**
	 * IMenuTypeExtension.create takes a factory that also gets the opening buffer, so
	 * HairMenu::new picks the constructor that reads open()'s data on the client.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<HairMenu>> HAIR_MENU = MENUS.register("hair", () -> IMenuTypeExtension.create(HairMenu::new));
	/** Worn items by slot name; the hair sits in slot "hair". */
	public static final Supplier<AttachmentType<Map<String, ItemStack>>> EQUIPMENT = ATTACHMENTS.register("equipment", () -> AttachmentType.<Map<String, ItemStack>>builder(Map::of)
			.serialize(Codec.unboundedMap(Codec.STRING, ItemStack.OPTIONAL_CODEC)).copyOnDeath().build());
	/** Newest first; see HairMenu.apply. */
	public static final Supplier<AttachmentType<List<Integer>>> RECENT_HAIR_COLORS = ATTACHMENTS.register("recent_hair_colors", ImmortalCultivationMod::colors);
	public static final Supplier<AttachmentType<List<Integer>>> SAVED_HAIR_COLORS = ATTACHMENTS.register("saved_hair_colors", ImmortalCultivationMod::colors);

	/**
	 * Without these four calls none of the entries above would be registered.
	 */
	public ImmortalCultivationMod(IEventBus modBus) {
		BLOCKS.register(modBus);
		ITEMS.register(modBus);
		MENUS.register(modBus);
		ATTACHMENTS.register(modBus);
	}

	/**
	 * Both colour lists default to an empty immutable list, save with the player as a list of ints
	 * and are copied onto the new player on death.
	 */
	private static AttachmentType<List<Integer>> colors() {
		return AttachmentType.<List<Integer>>builder(List::of).serialize(Codec.INT.listOf()).copyOnDeath().build();
	}

	/**
	 * Loaded only on the client, so the server never touches HairScreen.
	 */
	@EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static final class Client {
		@SubscribeEvent
		public static void registerScreens(RegisterMenuScreensEvent event) {
			event.register(HAIR_MENU.get(), HairScreen::new);
		}
	}
}
