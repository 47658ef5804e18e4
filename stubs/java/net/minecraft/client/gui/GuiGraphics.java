// Stand-in for the game's GuiGraphics: paints nothing, but keeps each text and rectangle drawn, with its
// place on the screen after the pose and its colour, so that a frame can be read.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final List<String> drawn = new ArrayList<>();

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        drawn.add(String.format("fill %s to %s #%08X", pose.place(x1, y1), pose.place(x2, y2), argb));
    }

    public void m_280637_(int x, int y, int width, int height, int argb) {
        drawn.add(String.format("outline %s to %s #%08X", pose.place(x, y), pose.place(x + width, y + height), argb));
    }

    public void m_280430_(Font font, Component text, int x, int y, int rgb) {
        int color = text.getColor() != null ? text.getColor() : rgb & 0xFFFFFF;
        drawn.add(String.format("text %s #%06X %s", pose.place(x, y), color, text.getString()));
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int rgb) {
        m_280430_(font, text, centerX - font.m_92852_(text) / 2, y, rgb);
    }

    public List<String> drawn() {
        return drawn;
    }
}
