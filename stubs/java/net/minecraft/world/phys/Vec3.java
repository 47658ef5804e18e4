// Stand-in for the game's Vec3: a point in the world.
package net.minecraft.world.phys;

public class Vec3 {
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    public double m_82554_(Vec3 other) {
        return Math.sqrt(Math.pow(other.f_82479_ - f_82479_, 2) + Math.pow(other.f_82480_ - f_82480_, 2)
                + Math.pow(other.f_82481_ - f_82481_, 2));
    }
}
