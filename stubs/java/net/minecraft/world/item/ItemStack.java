// Stand-in of Minecraft's item stack.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.core.component.DataComponents;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null);
	public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>();
	private final Item item;
	private final Map<DataComponents.Type<?>, Object> components = new HashMap<>();

	public ItemStack(Item item) { this.item = item; }

	/**
	 * Only a null item is empty here; Minecraft also counts air or a zero count as empty.
	 */
	public boolean isEmpty() { return item == null; }
	public Item getItem() { return item; }
	public <T> void set(DataComponents.Type<T> type, T value) { components.put(type, value); }
	public <T> T getOrDefault(DataComponents.Type<T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }
	@Override public String toString() { return isEmpty() ? "empty" : item + "" + components.values(); }
}
