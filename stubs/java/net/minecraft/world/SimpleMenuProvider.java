// Stand-in of Minecraft's menu provider.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * No createMenu or getDisplayName here; Minecraft's implements MenuProvider.
 */
public record SimpleMenuProvider(Constructor constructor, Component title) {
	public interface Constructor {
		AbstractContainerMenu createMenu(int id, Inventory inventory, Player player);
	}
}
