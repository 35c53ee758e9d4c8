// Stand-in of Minecraft's level.
package net.minecraft.world.level;

public class Level {
	public final boolean isClientSide;

	public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
}
