// Stand-in of Minecraft's custom data component.
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

public record CustomData(CompoundTag copyTag) {
	public static final CustomData EMPTY = new CustomData(new CompoundTag());

	/**
	 * Keeps the given tag itself, where Minecraft's stores a copy.
	 */
	public static CustomData of(CompoundTag tag) { return new CustomData(tag); }
	@Override public String toString() { return copyTag.toString(); }
}
