// Stand-in of Minecraft's network buffer.
package net.minecraft.network;

import java.util.*;

public class RegistryFriendlyByteBuf {
	/**
	 * Holds whole ints in a queue instead of bytes; reads must follow write order.
	 */
	private final Deque<Integer> values = new ArrayDeque<>();

	public void writeInt(int value) { values.add(value); }
	public void writeVarInt(int value) { values.add(value); }
	public void writeBoolean(boolean value) { values.add(value ? 1 : 0); }
	public void writeVarIntArray(int[] array) { writeVarInt(array.length); for (int value : array) writeVarInt(value); }
	public int readInt() { return values.remove(); }
	public int readVarInt() { return values.remove(); }
	public boolean readBoolean() { return values.remove() != 0; }

	public int[] readVarIntArray() { int[] array = new int[readVarInt()]; Arrays.setAll(array, i -> readVarInt()); return array; }
}
