package com.example.immortal_cultivation_mod.hair.client;

import com.example.immortal_cultivation_mod.ImmortalCultivationMod;
import com.example.immortal_cultivation_mod.hair.HairStyle;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the head and its hair as boxes. Units are skin pixels, 16 to a block, y pointing down and
 * the face at -z: the head fills x and z -4..4 and y -8..0.
 */
public final class HairGeometry {
	private static final ResourceLocation WHITE = ResourceLocation.fromNamespaceAndPath(ImmortalCultivationMod.MODID, "textures/entity/hair.png");
	/** Each face's corners (bit 0 is +x, bit 1 +y, bit 2 +z), then its normal. */
	private static final int[][] FACES = {{0, 1, 5, 4, 0, -1, 0}, {2, 3, 7, 6, 0, 1, 0}, {0, 1, 3, 2, 0, 0, -1}, {4, 5, 7, 6, 0, 0, 1}, {0, 4, 6, 2, -1, 0, 0}, {1, 5, 7, 3, 1, 0, 0}};

	private HairGeometry() {}

	public static void head(PoseStack pose, MultiBufferSource buffers, ResourceLocation skin, int light) {
		box(buffers.getBuffer(RenderType.entityCutoutNoCull(skin)), pose.last(), new float[] {-4, -8, -4, 8, 8, 8}, -1, light);
	}

	/**
	 * rgb is multiplied by the ARGB tint. Hanging parts (side locks, back hair, tails) pivot at their
	 * top, swing by sin(ageInTicks * 0.1) * sway radians and turn back by headPitch degrees so they
	 * hang down. With a helmet worn, mode 1 keeps what hangs below the head and mode 2 hides all.
	 */
	public static void render(PoseStack pose, MultiBufferSource buffers, int light, int style, int rgb, int tint, int helmet, boolean helmetWorn, float ageInTicks, float sway, float headPitch) {
		if (style < 0 || helmetWorn && helmet == 2) return;
		HairStyle hair = HairStyle.values()[style];
		int argb = tint & 0xFF000000;
		for (int shift = 0; shift < 24; shift += 8) argb |= (rgb >> shift & 255) * (tint >> shift & 255) / 255 << shift;
		float bun = hair.knot == 1 ? 2.5f : 0, buns = hair.knot == 4 ? 2.5f : 0, tail = hair.knot == 2 ? 10 : 0, tails = hair.knot == 3 ? 10 : 0;
		// x, y, z, width, height, depth: cap, fringe and buns, then the hanging parts. A part of height 0 is absent.
		float[][] parts = {{-4.5f, -8.5f, -4.5f, 9, 3, 9}, {-4.5f, -5.5f, -4.5f, 9, hair.fringe, .5f}, {-1.5f, -11, -1.5f, 3, bun, 3}, {-4.5f, -10, -1.25f, 2.5f, buns, 2.5f},
				{2, -10, -1.25f, 2.5f, buns, 2.5f}, {-4.5f, -5.5f, -4.5f, .5f, hair.sides, 7.5f}, {4, -5.5f, -4.5f, .5f, hair.sides, 7.5f}, {-4.5f, -5.5f, 4, 9, hair.back, .5f},
				{-1, -7, 4.5f, 2, tail, 1.5f}, {-6, -7, -.75f, 1.5f, tails, 1.5f}, {4.5f, -7, -.75f, 1.5f, tails, 1.5f}};
		VertexConsumer out = buffers.getBuffer(RenderType.entityCutoutNoCull(WHITE));
		float swing = (float) (Math.sin(ageInTicks * 0.1) * sway - Math.toRadians(headPitch));
		for (int i = 0; i < parts.length; i++) {
			float[] part = parts[i];
			float top = helmetWorn && helmet == 1 ? i > 4 ? Math.max(part[1], 0) : Float.MAX_VALUE : part[1];
			if (top >= part[1] + part[4]) continue;
			pose.pushPose();
			if (i > 4) {
				pose.translate(0, part[1] / 16, part[2] / 16);
				pose.mulPose(Axis.XP.rotation(swing));
				pose.translate(0, -part[1] / 16, -part[2] / 16);
			}
			box(out, pose.last(), new float[] {part[0], top, part[2], part[3], part[1] + part[4] - top, part[5]}, argb, light);
			pose.popPose();
		}
	}

	/** A box {x, y, z, width, height, depth} with the skin UV layout from (0, 0) of a 64x64 texture. */
	private static void box(VertexConsumer out, PoseStack.Pose pose, float[] box, int argb, int light) {
		float w = box[3], h = box[4], d = box[5];
		float[][] uv = {{d, 0, w, d}, {d + w, 0, w, d}, {d, d, w, h}, {2 * d + w, d, w, h}, {0, d, d, h}, {d + w, d, d, h}};
		for (int face = 0; face < 6; face++) {
			for (int k = 0; k < 4; k++) {
				int corner = FACES[face][k];
				out.addVertex(pose, (box[0] + (corner & 1) * w) / 16, (box[1] + (corner >> 1 & 1) * h) / 16, (box[2] + (corner >> 2) * d) / 16).setColor(argb)
						.setUv((uv[face][0] + (k == 1 || k == 2 ? uv[face][2] : 0)) / 64, (uv[face][1] + (k > 1 ? uv[face][3] : 0)) / 64)
						.setOverlay(OverlayTexture.NO_OVERLAY).setLight(light).setNormal(pose, FACES[face][4], FACES[face][5], FACES[face][6]);
			}
		}
	}
}
