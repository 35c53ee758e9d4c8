// Stand-in of Minecraft's native image.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;
import org.lwjgl.opengl.GL11;

public class NativeImage implements AutoCloseable {
	private final int width, height;
	private final int[] pixels;

	public NativeImage(int width, int height, boolean clear) { this.width = width; this.height = height; pixels = new int[width * height]; }

	public static NativeImage read(InputStream stream) throws IOException {
		BufferedImage png = ImageIO.read(stream);
		NativeImage image = new NativeImage(png.getWidth(), png.getHeight(), false);
		for (int i = 0; i < image.pixels.length; i++) {
			int argb = png.getRGB(i % image.width, i / image.width);
			image.pixels[i] = argb & 0xFF00FF00 | (argb & 0xFF) << 16 | argb >> 16 & 0xFF;
		}
		return image;
	}

	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public int getPixelRGBA(int x, int y) { return pixels[y * width + x]; }
	public void downloadTexture(int level, boolean opaque) { System.arraycopy(GL11.TEXTURES.get(GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D) - 1).pixels, 0, pixels, 0, pixels.length); }
	/**
	 * Frees nothing in this stub, unlike Minecraft's, which releases the image's native memory.
	 */
	@Override public void close() {}
}
