package com.example.immortal_cultivation_mod.hair;

/** A skin's ARGB pixels, row-major. */
public record SkinPixels(int width, int height, int[] pixels) {
	/** Where faces 0 front, 1 back, 2 left, 3 right and 4 top of the head start in a skin. */
	private static final int[] FACE_X = {8, 24, 16, 0, 8}, FACE_Y = {8, 8, 8, 8, 0};

	/** NativeImage keeps ABGR; swapping red and blue gives ARGB. */
	public static int fromAbgr(int abgr) { return abgr & 0xFF00FF00 | (abgr & 0xFF) << 16 | abgr >> 16 & 0xFF; }

	/** The outer layer of each face lies 32 pixels to the right of its base. */
	public int head(int face, boolean overlay, int x, int y) {
		return pixels[(FACE_Y[face] + y) * width + FACE_X[face] + (overlay ? 32 : 0) + x];
	}
}
