// Stand-in of Minecraft's compound tag.
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;

public class CompoundTag {
	private final Map<String, Object> values = new TreeMap<>();

	public void putInt(String key, int value) { values.put(key, value); }
	public void putString(String key, String value) { values.put(key, value); }
	public int getInt(String key) { return values.get(key) instanceof Integer value ? value : 0; }
	public String getString(String key) { return values.get(key) instanceof String value ? value : ""; }
	/**
	 * Prints Java map form, not SNBT as Minecraft does.
	 */
	@Override public String toString() { return values.toString(); }
}
