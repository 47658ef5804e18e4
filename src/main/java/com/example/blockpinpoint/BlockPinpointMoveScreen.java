package com.example.blockpinpoint;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;

/**
 * Click overlay that repositions the HUD panel. While open, a live preview
 * of the panel follows the cursor (clamped to the screen); a single left-click
 * drops it at that position. Esc restores the previous screen without moving.
 */
public class BlockPinpointMoveScreen extends Screen {
    /**
     * May be null; both callers shown pass null. It is restored on drop and on Esc.
     */
    private final Screen parent;

    public BlockPinpointMoveScreen(Screen parent) {
        super(Component.m_237115_("screen.blockpinpoint.move"));
        this.parent = parent;
    }

    // Not pausing keeps the world and the targeted block live for the preview panel.
    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics context, int mouseX, int mouseY, float delta) {
        Minecraft client = Minecraft.m_91087_();
        // The preview is drawn only with a world and player present; the hint is always drawn.
        if (client.f_91073_ != null && client.f_91074_ != null) {
            BlockPinpointHud.PanelLayout layout = BlockPinpointHud.computeLayout(client);
            if (layout != null) {
                int x = clampedX(layout, mouseX);
                int y = clampedY(layout, mouseY);
                BlockPinpointHud.renderPanel(context, client, x, y, layout);
            }
        }

        Component hint = Component.m_237115_("screen.blockpinpoint.move.hint");
        int textW = this.f_96547_.m_92852_(hint);
        // The hint backdrop has 8 px margins beside the text and spans 26 to 8 px above the bottom
        // edge.
        int boxX = (this.f_96543_ - textW) / 2 - 8;
        context.m_280509_(boxX, this.f_96544_ - 26, boxX + textW + 16, this.f_96544_ - 8, 0xC0121218);
        context.m_280653_(this.f_96547_, hint, this.f_96543_ / 2, this.f_96544_ - 21, 0xFFFFFF);
    }

    // The preview's top-left follows the cursor, clamped so the panel stays fully
    // on screen instead of being cut off at the edges.
    private int clampedX(BlockPinpointHud.PanelLayout layout, double mouseX) {
        // Math.max keeps the upper bound at least 2, so a panel wider than the screen pins at x =
        // 2. Example: width 320, panel 111 gives x in 2..207.
        return Mth.m_14045_((int) mouseX, 2, Math.max(2, this.f_96543_ - BlockPinpointHud.scaledWidth(layout) - 2));
    }

    private int clampedY(BlockPinpointHud.PanelLayout layout, double mouseY) {
        return Mth.m_14045_((int) mouseY, 2, Math.max(2, this.f_96544_ - BlockPinpointHud.scaledHeight(layout) - 2));
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            Minecraft client = Minecraft.m_91087_();
            // Without a world and player, the click falls through and nothing is stored.
            if (client.f_91073_ == null || client.f_91074_ == null) {
                return super.m_6375_(mouseX, mouseY, button);
            }
            BlockPinpointHud.PanelLayout layout = BlockPinpointHud.computeLayout(client);
            // With no layout, the left click falls through to super and the position is left
            // unchanged.
            if (layout != null) {
                BlockPinpointConfig cfg = BlockPinpointClient.CONFIG;
                int panelW = BlockPinpointHud.scaledWidth(layout);
                int panelH = BlockPinpointHud.scaledHeight(layout);
                int x = clampedX(layout, mouseX);
                int y = clampedY(layout, mouseY);
                // Store the movable top-left as a 0..1 fraction of the free room so
                // the position is resolution/GUI-scale independent and stays in view.
                cfg.posX = (this.f_96543_ - panelW) > 0 ? Mth.m_14008_(x / (double) (this.f_96543_ - panelW), 0.0, 1.0) : 0;
                cfg.posY = (this.f_96544_ - panelH) > 0 ? Mth.m_14008_(y / (double) (this.f_96544_ - panelH), 0.0, 1.0) : 0;
                // Saved before switching screens so the drop persists even if the screen change
                // throws.
                cfg.save();
                client.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12490_.m_203334_(), 1.0f));
                client.f_91074_.m_5661_(Component.m_237115_("screen.blockpinpoint.move.done"), true);
                client.m_91152_(parent);
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_7379_() {
        // Esc restores the parent without touching the config.
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(parent);
        }
    }
}
