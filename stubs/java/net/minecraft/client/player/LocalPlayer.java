// Stand-in for the game's LocalPlayer: where its eyes are, and the messages it was shown.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer {
    private final Vec3 eyePosition;
    private final List<String> shown = new ArrayList<>();

    public LocalPlayer(Vec3 eyePosition) {
        this.eyePosition = eyePosition;
    }

    public void m_5661_(Component message, boolean actionBar) {
        shown.add((actionBar ? "action bar: " : "chat: ") + message.getString());
    }

    public Vec3 m_146892_() {
        return eyePosition;
    }

    public List<String> shown() {
        return shown;
    }
}
