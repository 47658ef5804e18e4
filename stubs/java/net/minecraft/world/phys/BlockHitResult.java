// Stand-in for the game's BlockHitResult: the crosshair on a face of a block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction face;
    private final BlockPos pos;

    public BlockHitResult(Vec3 location, Direction face, BlockPos pos) {
        super(location, Type.BLOCK);
        this.face = face;
        this.pos = pos;
    }

    public BlockPos m_82425_() {
        return pos;
    }

    public Direction m_82434_() {
        return face;
    }
}
