// Stand-in for Minecraft's BlockHitResult: where the player's click hit a block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult {
    public BlockHitResult(BlockPos pos) {
    }
}
