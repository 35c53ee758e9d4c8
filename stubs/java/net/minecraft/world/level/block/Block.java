// Stand-in of Minecraft's block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class Block {
	public Block(Properties properties) {}

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
	/**
	 * Blank state, position and hit here; Minecraft passes the clicked block's own.
	 */
	public InteractionResult use(Level level, Player player) { return useWithoutItem(new BlockState(), level, new BlockPos(), player, new BlockHitResult()); }

	public static class Properties {
		public static Properties of() { return new Properties(); }
	}
}
