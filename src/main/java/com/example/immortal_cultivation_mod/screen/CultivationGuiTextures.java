/*
 * Draws GUI panels and buttons as a solid fill framed by a one-pixel outline, with no texture; the
 * button helpers choose colours from the active and hover states and centre the label.
 */
package com.example.immortal_cultivation_mod.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** The cultivation GUI's panels and buttons, drawn as plain fills in the hair table's palette. */
public final class CultivationGuiTextures {
	private static final int INK = 0xFF293A32, MUTED = 0xFF596052, EDGE = 0xFF9A8E75, GOLD = 0xFF997337;

	private CultivationGuiTextures() {}

	public static void drawLandscape(GuiGraphics graphics, int x, int y, int width, int height) { panel(graphics, x, y, width, height, 0xFFE4D9BE, GOLD); }
	public static void drawInnerBox(GuiGraphics graphics, int x, int y, int width, int height) { panel(graphics, x, y, width, height, 0xFFF2EBD8, EDGE); }

	public static void drawButton(GuiGraphics graphics, int x, int y, int width, int height, boolean active, boolean hovered) {
		// Inactive wins over hover; the gold edge shows only when the button is active and
		// hovered.
		panel(graphics, x, y, width, height, !active ? 0xFFCCC3AC : hovered ? 0xFFEAD8A6 : 0xFFDCCFAC, active && hovered ? GOLD : EDGE);
	}

	public static void drawButtonText(GuiGraphics graphics, Component text, int x, int y, int width, int height, boolean active) {
		Font font = Minecraft.getInstance().font;
		// Centres by the text width and an 8-pixel line height: a 60x20 button with 30-pixel text
		// draws it at x + 15, y + 6, without shadow.
		graphics.drawString(font, text, x + (width - font.width(text)) / 2, y + (height - 8) / 2, active ? INK : MUTED, false);
	}

	private static void panel(GuiGraphics graphics, int x, int y, int width, int height, int fill, int edge) {
		graphics.fill(x, y, x + width, y + height, fill);
		graphics.renderOutline(x, y, width, height, edge);
	}
}
