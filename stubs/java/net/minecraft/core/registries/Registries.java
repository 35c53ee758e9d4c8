// Stand-in of Minecraft's registry keys.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Keys here carry no registry name.
 */
public final class Registries {
	public static final ResourceKey<Block> BLOCK = new ResourceKey<>();
	public static final ResourceKey<Item> ITEM = new ResourceKey<>();
	public static final ResourceKey<MenuType<?>> MENU = new ResourceKey<>();
}
