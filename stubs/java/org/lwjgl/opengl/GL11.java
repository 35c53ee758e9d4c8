// Stand-in of OpenGL 1.1: the bound texture and the uploaded images.
package org.lwjgl.opengl;

import com.mojang.blaze3d.platform.NativeImage;
import java.util.ArrayList;
import java.util.List;

public final class GL11 {
	public static final int GL_TEXTURE_2D = 3553, GL_TEXTURE_BINDING_2D = 32873, GL_TEXTURE_WIDTH = 4096, GL_TEXTURE_HEIGHT = 4097;
	public static final List<NativeImage> TEXTURES = new ArrayList<>();
	private static int bound;

	public static void glBindTexture(int target, int texture) { bound = texture; }
	/**
	 * Returns the bound texture whatever name is asked, unlike OpenGL.
	 */
	public static int glGetInteger(int name) { return bound; }
	public static int glGetTexLevelParameteri(int target, int level, int name) { NativeImage image = TEXTURES.get(bound - 1); return name == GL_TEXTURE_WIDTH ? image.getWidth() : image.getHeight(); }
}
