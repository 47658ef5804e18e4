// Stand-in for the game's ClientLevel: the blocks by position, air elsewhere, in one biome.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final BlockState air;
    private final Holder<Biome> biome;

    public ClientLevel(BlockState air, Holder<Biome> biome) {
        this.air = air;
        this.biome = biome;
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, air);
    }

    /**
     * Ignores the position and gives the one biome for every block, unlike the game, where the
     * biome depends on position.
     */
    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }
}
