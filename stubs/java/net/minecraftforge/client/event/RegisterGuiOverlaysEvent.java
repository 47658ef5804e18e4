// Stand-in for Forge's RegisterGuiOverlaysEvent: adds overlays the host draws every frame, in order.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    public interface Overlay {
        void render(Object gui, GuiGraphics graphics, float partialTick, int width, int height);
    }

    private final Map<String, Overlay> overlays;

    public RegisterGuiOverlaysEvent(Map<String, Overlay> overlays) {
        this.overlays = overlays;
    }

    public void registerAboveAll(String id, Overlay overlay) {
        overlays.put(id, overlay);
    }
}
