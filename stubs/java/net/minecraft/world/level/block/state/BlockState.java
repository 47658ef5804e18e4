// Stand-in for the game's BlockState: a block with its property values, hardness and shape.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final float hardness;
    private final VoxelShape shape;
    private final Map<Property, Object> values = new LinkedHashMap<>();

    public BlockState(Block block, float hardness, VoxelShape shape) {
        this.block = block;
        this.hardness = hardness;
        this.shape = shape;
    }

    /**
     * Changes and returns this state, whereas the game's block states are immutable.
     */
    public BlockState with(Property property, Object value) {
        values.put(property, value);
        return this;
    }

    public Block m_60734_() {
        return block;
    }

    /**
     * Lists only properties set through with, in the order set.
     */
    public Collection<Property> m_61147_() {
        return values.keySet();
    }

    public Object m_61143_(Property property) {
        return values.get(property);
    }

    public VoxelShape m_60808_(ClientLevel level, BlockPos pos) {
        return shape;
    }

    /** Below 0 for an unbreakable block. */
    public float m_60800_(ClientLevel level, BlockPos pos) {
        return hardness;
    }
}
