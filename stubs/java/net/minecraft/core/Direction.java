// Stand-in for the game's Direction: the six faces of a block, and the three axes.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    public String m_122433_() {
        return name().toLowerCase(Locale.ROOT);
    }

    public enum Axis {
        X, Y, Z
    }
}
