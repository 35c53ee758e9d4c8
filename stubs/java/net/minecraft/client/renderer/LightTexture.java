// Stand-in of Minecraft's light texture.
package net.minecraft.client.renderer;

public final class LightTexture {
	public static final int FULL_BRIGHT = 15728880;
}
