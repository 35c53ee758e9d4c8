// Stand-in of Minecraft's block state.
package net.minecraft.world.level.block.state;

public class BlockState {}
