// Stand-in of Minecraft's overlay texture constant.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
	public static final int NO_OVERLAY = 655360;
}
