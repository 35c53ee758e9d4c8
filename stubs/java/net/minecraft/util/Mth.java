// Stand-in of Minecraft's math helpers.
package net.minecraft.util;

import java.awt.Color;

public final class Mth {
	public static float clamp(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }
	public static int hsvToRgb(float hue, float saturation, float value) { return Color.HSBtoRGB(hue, saturation, value) & 0xFFFFFF; }
}
