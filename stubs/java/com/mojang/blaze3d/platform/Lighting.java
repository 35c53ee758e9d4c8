// Stand-in of Minecraft's GUI lighting setup.
package com.mojang.blaze3d.platform;

public final class Lighting {
	public static void setupForEntityInInventory() {}
	public static void setupFor3DItems() {}
}
