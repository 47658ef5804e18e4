// Stand-in for the game's HitResult: what the crosshair is on, and where.
package net.minecraft.world.phys;

public class HitResult {
    public enum Type {
        MISS, BLOCK
    }

    private final Vec3 location;
    private final Type type;

    public HitResult(Vec3 location, Type type) {
        this.location = location;
        this.type = type;
    }

    public Type m_6662_() {
        return type;
    }

    public Vec3 m_82450_() {
        return location;
    }
}
