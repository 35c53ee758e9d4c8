// Stand-in of Minecraft's texture.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import org.lwjgl.opengl.GL11;

public class AbstractTexture {
	private final int id;

	/**
	 * Id is the list size after adding.
	 */
	public AbstractTexture(NativeImage image) { GL11.TEXTURES.add(image); id = GL11.TEXTURES.size(); }

	public int getId() { return id; }
}
