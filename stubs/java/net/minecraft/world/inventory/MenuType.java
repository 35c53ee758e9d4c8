// Stand-in of Minecraft's menu type.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Lacks Minecraft's create(id, inventory) and feature flags.
 */
public record MenuType<T extends AbstractContainerMenu>(Factory<T> factory) {
	public interface Factory<T> {
		T create(int id, Inventory inventory, RegistryFriendlyByteBuf data);
	}
}
