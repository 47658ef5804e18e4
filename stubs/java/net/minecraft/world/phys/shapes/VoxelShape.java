// Stand-in for the game's VoxelShape: a block's shape as one box, or empty.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

public class VoxelShape {
    // minX, minY, minZ, maxX, maxY, maxZ; none for an empty shape.
    private final double[] bounds;

    public VoxelShape(double... bounds) {
        this.bounds = bounds;
    }

    public boolean m_83281_() {
        return bounds.length == 0;
    }

    public double m_83288_(Direction.Axis axis) {
        return bounds[axis.ordinal()];
    }

    public double m_83297_(Direction.Axis axis) {
        return bounds[3 + axis.ordinal()];
    }
}
