// Stand-in of Minecraft's item.
package net.minecraft.world.item;

import net.neoforged.neoforge.registries.DeferredRegister;

public class Item {
	/**
	 * Properties are ignored here; Minecraft's Item takes stack size and components from them.
	 */
	public Item(Properties properties) {}

	@Override public String toString() { return DeferredRegister.ALL.stream().filter(holder -> holder.get() == this).map(holder -> holder.getId().toString()).findFirst().orElse("item"); }

	public static class Properties {}
}
