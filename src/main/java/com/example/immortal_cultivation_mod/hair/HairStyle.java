package com.example.immortal_cultivation_mod.hair;

import java.util.Locale;

/**
 * The styles in the order of the table's cards, ten a page. The numbers are skin pixels: how far
 * the back hair and the side locks fall, how deep the fringe is; knot adds 1 a top bun, 2 a tail,
 * 3 twin tails, 4 two buns.
 */
public enum HairStyle {
	SHORT_CROP(4, 1, 3, 0), SCHOLAR_TOPKNOT(5, 0, 4, 1), HIGH_PONYTAIL(5, 1, 4, 2), SHOULDER_LENGTH(9, 2, 8, 0),
	LONG_STRAIGHT(13, 2, 11, 0), TWIN_TAILS(6, 2, 5, 3), DOUBLE_BUNS(5, 2, 4, 4), SIDE_FRINGE(6, 3, 6, 0),
	WARRIOR_TAIL(5, 0, 2, 2), FLOWING_IMMORTAL(14, 1, 12, 1), WILD_MANE(10, 3, 9, 0), CLOSE_SHAVE(0, 0, 0, 0),
	HALF_UP(12, 1, 8, 1), DISCIPLE_TAIL(8, 2, 5, 2), MAIDEN_TAILS(12, 2, 6, 3), CLOUD_BUNS(9, 1, 7, 4),
	HERMIT_KNOT(9, 0, 9, 1), BLADE_FRINGE(4, 3, 2, 0), SWORD_SAINT(11, 2, 10, 2), CELESTIAL_CASCADE(16, 2, 14, 0);

	public final int back, fringe, sides, knot;

	HairStyle(int back, int fringe, int sides, int knot) {
		this.back = back;
		this.fringe = fringe;
		this.sides = sides;
		this.knot = knot;
	}

	public String translation() { return "hair.style." + name().toLowerCase(Locale.ROOT); }
}
