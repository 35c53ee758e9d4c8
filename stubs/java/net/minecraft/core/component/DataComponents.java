// Stand-in of Minecraft's data components.
package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomData;

public final class DataComponents {
	public static final Type<CustomData> CUSTOM_DATA = new Type<>();

	public static final class Type<T> {}
}
