// Stand-in of Minecraft's font.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
	public final int lineHeight = 9;
	final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
	private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awt);

	/**
	 * Widths come from an AWT sans-serif font, so they differ from Minecraft's glyph widths.
	 */
	public int width(String text) { return metrics.stringWidth(text); }
	public int width(Component text) { return width(text.getString()); }

	public String plainSubstrByWidth(String text, int width) { while (width(text) > width) text = text.substring(0, text.length() - 1); return text; }

	public List<FormattedCharSequence> split(Component text, int width) {
		List<FormattedCharSequence> lines = new ArrayList<>();
		String line = "";
		for (String word : text.getString().split(" ")) {
			if (!line.isEmpty() && width(line + " " + word) > width) {
				lines.add(new FormattedCharSequence(line));
				line = word;
			} else line = line.isEmpty() ? word : line + " " + word;
		}
		lines.add(new FormattedCharSequence(line));
		return lines;
	}
}
