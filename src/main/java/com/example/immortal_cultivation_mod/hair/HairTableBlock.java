/*
 * A plain block whose only behaviour is opening the hair menu on empty-hand use.
 */
package com.example.immortal_cultivation_mod.hair;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Right-clicked, opens the hair table menu; the server opens it and the client follows. */
public class HairTableBlock extends Block {
	public HairTableBlock(Properties properties) { super(properties); }

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// The server's open sends the buffer that HairMenu's client constructor reads.
		if (!level.isClientSide) HairMenu.open(player);
		// SUCCESS on the client, which swings the arm, and CONSUME on the server.
		return InteractionResult.sidedSuccess(level.isClientSide);
	}
}
