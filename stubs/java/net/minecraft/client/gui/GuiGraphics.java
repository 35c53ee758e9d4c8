// Stand-in of Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.image.BufferedImage;
import java.util.*;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class GuiGraphics implements VertexConsumer {
	private final Graphics2D g;
	private final AffineTransform base;
	private final PoseStack pose = new PoseStack();
	private final List<Vector3f> points = new ArrayList<>();
	private final List<Integer> colors = new ArrayList<>();
	private Shape scissor;

	public GuiGraphics(BufferedImage image, float scale) {
		g = image.createGraphics();
		g.scale(scale, scale);
		base = g.getTransform();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	}

	public PoseStack pose() { return pose; }

	private Graphics2D at(int color) {
		g.setTransform(new AffineTransform());
		g.setClip(scissor);
		g.setTransform(base);
		Matrix4f m = pose.last().pose();
		g.transform(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
		g.setColor(new Color(color, true));
		return g;
	}

	public void fill(int x1, int y1, int x2, int y2, int color) { at(color).fillRect(x1, y1, x2 - x1, y2 - y1); }
	public void renderOutline(int x, int y, int width, int height, int color) { at(color).drawRect(x, y, width - 1, height - 1); }

	public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
		at(color).setFont(font.awt);
		// The shadow flag is ignored; Minecraft draws a drop shadow when it is true.
		g.drawString(text, x, y + 8);
		return x + font.width(text);
	}

	public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) { return drawString(font, text.getString(), x, y, color, shadow); }
	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) { return drawString(font, text.text(), x, y, color, shadow); }

	public void renderTooltip(Font font, Component text, int x, int y) {
		fill(x + 8, y - 16, x + font.width(text) + 16, y - 2, 0xF0100010);
		drawString(font, text, x + 12, y - 14, -1, false);
	}

	/**
	 * Draws a fixed brown square in place of the item's model.
	 */
	public void renderItem(ItemStack stack, int x, int y) { fill(x + 2, y + 2, x + 14, y + 14, 0xFF8B7B5A); }
	public void enableScissor(int x1, int y1, int x2, int y2) { scissor = at(0).getTransform().createTransformedShape(new Rectangle(x1, y1, x2 - x1, y2 - y1)); }
	public void disableScissor() { scissor = null; }
	/**
	 * Every render type goes to this object, so textures are ignored.
	 */
	public MultiBufferSource bufferSource() { return type -> this; }
	@Override public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) { points.add(pose.pose().transformPosition(x, y, z, new Vector3f())); return this; }
	@Override public VertexConsumer setColor(int argb) { colors.add(argb); return this; }

	/**
	 * Quads are filled flat with their first vertex colour, ordered by the summed depth of two
	 * corners, instead of being textured.
	 */
	public void flush() {
		at(0).setTransform(base);
		for (int quad : IntStream.range(0, points.size() / 4).boxed().sorted(Comparator.comparingDouble(q -> points.get(4 * q).z + points.get(4 * q + 2).z)).toList()) {
			Path2D.Float path = new Path2D.Float();
			path.moveTo(points.get(4 * quad).x, points.get(4 * quad).y);
			for (int corner = 1; corner < 4; corner++) path.lineTo(points.get(4 * quad + corner).x, points.get(4 * quad + corner).y);
			g.setColor(new Color(colors.get(4 * quad), true));
			g.fill(path);
		}
		points.clear();
		colors.clear();
	}
}
