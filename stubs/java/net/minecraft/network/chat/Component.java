// Stand-in of Minecraft's text.
package net.minecraft.network.chat;

import java.util.*;

public class Component {
	/**
	 * Translations come from this map instead of loaded language files.
	 */
	public static final Map<String, String> LANGUAGE = new HashMap<>();
	private final String text;
	private final boolean translated;

	Component(String text, boolean translated) { this.text = text; this.translated = translated; }

	public static MutableComponent literal(String text) { return new MutableComponent(text, false); }
	public static MutableComponent translatable(String key) { return new MutableComponent(key, true); }
	public static Component empty() { return literal(""); }
	public String getString() { return translated ? LANGUAGE.getOrDefault(text, text) : text; }
}
