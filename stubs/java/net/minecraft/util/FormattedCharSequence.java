// Stand-in of Minecraft's formatted text.
package net.minecraft.util;

public record FormattedCharSequence(String text) {}
