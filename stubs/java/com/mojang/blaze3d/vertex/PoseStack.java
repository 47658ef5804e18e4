// Stand-in for the game's PoseStack: a stack of 2D translate-and-scale poses.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    // Each pose is {translateX, translateY, scaleX, scaleY}; a point p lands at translate + scale * p.
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[] {0, 0, 1, 1});
    }

    public void m_85836_() {
        poses.push(poses.peek().clone());
    }

    public void m_85849_() {
        poses.pop();
    }

    public void m_252880_(float x, float y, float z) {
        float[] pose = poses.peek();
        pose[0] += pose[2] * x;
        pose[1] += pose[3] * y;
    }

    public void m_85841_(float x, float y, float z) {
        float[] pose = poses.peek();
        pose[2] *= x;
        pose[3] *= y;
    }

    /** Where the point lands on the screen, as "x,y" rounded to whole pixels. */
    public String place(float x, float y) {
        float[] pose = poses.peek();
        return Math.round(pose[0] + pose[2] * x) + "," + Math.round(pose[1] + pose[3] * y);
    }
}
