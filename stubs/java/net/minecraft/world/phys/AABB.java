// Stand-in for the game's AABB: an axis-aligned box.
package net.minecraft.world.phys;

public class AABB {
    private final double minX;
    private final double minY;
    private final double minZ;
    private final double maxX;
    private final double maxY;
    private final double maxZ;

    /**
     * Corners are kept as given; the game orders each min below max.
     */
    public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public double m_82362_() {
        return maxX - minX;
    }

    public double m_82376_() {
        return maxY - minY;
    }

    public double m_82385_() {
        return maxZ - minZ;
    }
}
