/*
 * Builds a scrollable settings screen from a list of rows, each a header, an on/off toggle, a
 * slider or a pair of buttons, stacked top to bottom. Toggles and sliders read and write fields of
 * BlockPinpointClient.CONFIG through getter and setter lambdas, so what they show always comes
 * from the config object. m_7856_ rebuilds the rows and works out the layout. Render and the click
 * handler both walk the rows, adding up each row's height and margin from TOP minus scroll. A
 * slider click sets draggedSlider, drag events move that slider, and a mouse release clears it.
 * Toggles, the reset buttons and closing the screen save the config; slider changes are saved by
 * m_7379_ and m_7861_.
 */
package com.example.blockpinpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleFunction;
import java.util.function.DoubleSupplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;

/**
 * Row positions are never stored: render and m_6375_ each work out every row's y with the same
 * sum, so the two loops have to stay in step.
 */
public class BlockPinpointSettingsScreen extends Screen {

    /**
     * Height of the title bar; rows scroll in the band between it and the BOTTOM bar.
     */
    private static final int TOP = 36;
    private static final int BOTTOM = 32;
    private static final int MAX_WIDTH = 330;

    /**
     * Colours are ARGB, with alpha in the top byte, so 0x90 makes the row background see-through.
     */
    private static final int ROW_BG = 0x901A1A22;
    private static final int ROW_BG_HOVER = 0xB0242430;
    private static final int TEXT_COLOR = 0xFFE9E9EF;
    private static final int TEXT_COLOR_DISABLED = 0xFF7A7A85;
    private static final int ACCENT = 0xFF40C8E8;

    /**
     * Screen that m_7379_ switches back to.
     */
    private final Screen parent;
    /**
     * Display order is layout order, since each row's y depends on the rows before it.
     */
    private final List<Row> rows = new ArrayList<>();

    private int contentX;
    private int contentW;
    private int contentHeight;
    /**
     * Pixel offset of the content, kept within 0 to maxScroll.
     */
    private int scroll;
    private int maxScroll;
    /**
     * The slider whose drag is in progress, or null.
     */
    private SliderRow draggedSlider;

    /**
     * Geometry of the bottom-bar buttons, set in m_7856_ and used by both render and the click hit
     * tests.
     */
    private int doneX;
    private int resetX;
    private int buttonY;
    private int buttonW;
    private int buttonH;

    public BlockPinpointSettingsScreen(Screen parent) {
        super(Component.m_237115_("screen.blockpinpoint.title"));
        this.parent = parent;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * May run more than once, so it clears the old rows first; draggedSlider is dropped because it
     * points at a row that is being thrown away.
     */
    @Override
    protected void m_7856_() {
        // Each lambda closes over this cfg reference, so the rows act on that object directly.
        BlockPinpointConfig cfg = BlockPinpointClient.CONFIG;
        rows.clear();
        draggedSlider = null;

        header("section.blockpinpoint.lines");
        // A null enabled supplier means the row is always active and not indented.
        toggle("option.blockpinpoint.overlay", () -> cfg.overlayEnabled, v -> cfg.overlayEnabled = v, null);
        toggle("option.blockpinpoint.title", () -> cfg.showTitle, v -> cfg.showTitle = v, null);
        toggle("option.blockpinpoint.name", () -> cfg.showName, v -> cfg.showName = v, null);
        toggle("option.blockpinpoint.id", () -> cfg.showId, v -> cfg.showId = v, null);
        toggle("option.blockpinpoint.position", () -> cfg.showPosition, v -> cfg.showPosition = v, null);

        header("section.blockpinpoint.extras");
        toggle("option.blockpinpoint.extras", () -> cfg.showExtras, v -> cfg.showExtras = v, null);
        // These rows check showExtras live on each render and click, so they grey out and ignore
        // clicks while extras are off.
        toggle("option.blockpinpoint.side", () -> cfg.extraSide, v -> cfg.extraSide = v, () -> cfg.showExtras);
        toggle("option.blockpinpoint.hitpoint", () -> cfg.extraHitPoint, v -> cfg.extraHitPoint = v, () -> cfg.showExtras);
        toggle("option.blockpinpoint.distance", () -> cfg.extraDistance, v -> cfg.extraDistance = v, () -> cfg.showExtras);
        toggle("option.blockpinpoint.properties", () -> cfg.extraProperties, v -> cfg.extraProperties = v, () -> cfg.showExtras);
        toggle("option.blockpinpoint.hitbox", () -> cfg.extraHitbox, v -> cfg.extraHitbox = v, () -> cfg.showExtras);
        toggle("option.blockpinpoint.hardness", () -> cfg.extraHardness, v -> cfg.extraHardness = v, () -> cfg.showExtras);
        toggle("option.blockpinpoint.biome", () -> cfg.extraBiome, v -> cfg.extraBiome = v, () -> cfg.showExtras);
        toggle("option.blockpinpoint.mod", () -> cfg.extraMod, v -> cfg.extraMod = v, () -> cfg.showExtras);

        header("section.blockpinpoint.view");
        // Step 0.05 over 0.5 to 2.0; the label shows 1.25 as "125%".
        slider("option.blockpinpoint.scale", () -> cfg.scale, v -> cfg.scale = v,
                0.5, 2.0, 0.05, v -> Math.round(v * 100) + "%");
        slider("option.blockpinpoint.opacity", () -> cfg.backgroundOpacity, v -> cfg.backgroundOpacity = v,
                0.0, 1.0, 0.05, v -> Math.round(v * 100) + "%");

        header("section.blockpinpoint.placement");
        // The label rounds to whole percent, so the 0.005 steps are not all told apart in the
        // text.
        slider("option.blockpinpoint.posx", () -> cfg.posX, v -> cfg.posX = v,
                0.0, 1.0, 0.005, v -> Math.round(v * 100) + "%");
        slider("option.blockpinpoint.posy", () -> cfg.posY, v -> cfg.posY = v,
                0.0, 1.0, 0.005, v -> Math.round(v * 100) + "%");
        // Added last, so the move and reset-position buttons sit below the placement sliders and
        // scroll with them.
        rows.add(new ButtonsRow());

        // Width is f_96543_ less 8, capped at MAX_WIDTH and centred: with f_96543_ 400 the column
        // is 330 wide at x 35.
        contentW = Math.min(this.f_96543_ - 8, MAX_WIDTH);
        contentX = (this.f_96543_ - contentW) / 2;
        // The total includes the last row's margin as well.
        contentHeight = 0;
        for (Row row : rows) {
            contentHeight += row.height + row.margin;
        }
        // Scroll range is content height minus the band between the title and button bars. With
        // window height 240 the band is 240 - 36 - 32 = 172; the rows add up to 554, so maxScroll
        // is 382.
        maxScroll = Math.max(0, contentHeight - (this.f_96544_ - TOP - BOTTOM));
        // Re-clamped because a rebuild can shrink maxScroll and leave the old scroll past the end.
        scroll = Mth.m_14045_(scroll, 0, maxScroll);

        // Each button is half the column less a gap, capped at 150: with contentW 330, (330 - 8) /
        // 2 = 161 becomes 150.
        buttonW = Math.min(150, (contentW - 8) / 2);
        buttonH = 20;
        // Centres the 20px buttons in the 32px bar, 6px from its top edge.
        buttonY = this.f_96544_ - BOTTOM + (BOTTOM - buttonH) / 2;
        resetX = contentX;
        doneX = contentX + contentW - buttonW;
    }

    private void header(String key) {
        rows.add(new HeaderRow(Component.m_237115_(key)));
    }

    /**
     * Pass null for enabled to make the toggle always active.
     */
    private void toggle(String key, BooleanSupplier getter, Consumer<Boolean> setter, BooleanSupplier enabled) {
        rows.add(new ToggleRow(Component.m_237115_(key), getter, setter, enabled));
    }

    private void slider(String key, DoubleSupplier getter, DoubleConsumer setter,
                        double min, double max, double step, DoubleFunction<String> format) {
        rows.add(new SliderRow(Component.m_237115_(key), getter, setter, min, max, step, format));
    }

    /**
     * Rows are drawn before the two bars, so a row scrolled partly under a bar is painted over by
     * it rather than clipped.
     */
    @Override
    public void m_88315_(GuiGraphics context, int mouseX, int mouseY, float delta) {
        int visibleBottom = this.f_96544_ - BOTTOM;
        int y = TOP - scroll;
        for (Row row : rows) {
            // Skips rows wholly outside the band, with 2px of slack; rows partly under a bar are
            // still drawn and then covered.
            if (y + row.height > TOP - 2 && y < visibleBottom + 2) {
                // Indent moves x right and narrows the width by the same amount, so right edges
                // stay aligned.
                row.render(context, contentX + row.indent, contentW - row.indent, y, mouseX, mouseY);
            }
            y += row.height + row.margin;
        }

        context.m_280509_(0, 0, this.f_96543_, TOP - 2, 0xE0101014);
        context.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 7, 0xFFFFFF);
        context.m_280653_(this.f_96547_,
                Component.m_237115_("screen.blockpinpoint.hint").m_130940_(ChatFormatting.GRAY),
                this.f_96543_ / 2, 19, 0xBFBFBF);

        context.m_280509_(0, visibleBottom, this.f_96543_, this.f_96544_, 0xE0101014);
        drawButton(context, resetX, buttonY, buttonW, buttonH,
                Component.m_237115_("button.blockpinpoint.resetall"),
                inRect(mouseX, mouseY, resetX, buttonY, buttonW, buttonH));
        drawButton(context, doneX, buttonY, buttonW, buttonH,
                Component.m_237115_("button.blockpinpoint.done"),
                inRect(mouseX, mouseY, doneX, buttonY, buttonW, buttonH));

        if (maxScroll > 0) {
            // Scrollbar thumb sized by the visible fraction of the content
            int trackTop = TOP - 2;
            int trackBottom = visibleBottom;
            int visible = trackBottom - trackTop;
            // With a 174px track and 554px of content the thumb is 174 * 174 / 554 = 54px, never
            // below 12. The max(1, ...) guards a zero content height.
            int thumbH = Math.max(12, visible * visible / Math.max(1, contentHeight));
            // The thumb moves over the track length minus its own height: scroll 191 of 382 with a
            // 54px thumb gives 34 + round(120 * 0.5) = 94.
            int thumbY = trackTop + Math.round((visible - thumbH) * ((float) scroll / maxScroll));
            context.m_280509_(this.f_96543_ - 5, trackTop, this.f_96543_ - 3, trackBottom, 0x40000000);
            context.m_280509_(this.f_96543_ - 5, thumbY, this.f_96543_ - 3, thumbY + thumbH, 0x8040C8E8);
        }
    }

    /**
     * Fills the box, draws m_280637_ in ACCENT when hovered and a grey otherwise, and centres the
     * label assuming 8px tall text: (20 - 8) / 2 = 6.
     */
    private void drawButton(GuiGraphics context, int x, int y, int w, int h, Component label, boolean hover) {
        context.m_280509_(x, y, x + w, y + h, hover ? 0xFF32323E : 0xFF23232D);
        context.m_280637_(x, y, w, h, hover ? ACCENT : 0xFF3A3A46);
        context.m_280653_(this.f_96547_, label, x + w / 2, y + (h - 8) / 2, 0xFFFFFF);
    }

    /**
     * Left and top edges count as inside and right and bottom edges do not, so touching boxes
     * never both match.
     */
    private static boolean inRect(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    /**
     * Only button 0 is handled; the bottom bar is tested first, then the row band, and clicks in
     * the title bar or outside any target fall through to super.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            if (mouseY >= this.f_96544_ - BOTTOM) {
                if (inRect(mouseX, mouseY, resetX, buttonY, buttonW, buttonH)) {
                    playClick();
                    // Rows read through getters, so the next frame shows the defaults without a
                    // rebuild.
                    BlockPinpointClient.CONFIG.resetToDefaults();
                    BlockPinpointClient.CONFIG.save();
                    return true;
                }
                if (inRect(mouseX, mouseY, doneX, buttonY, buttonW, buttonH)) {
                    playClick();
                    // Goes through m_7379_, which saves and returns to the parent.
                    m_7379_();
                    return true;
                }
            } else if (mouseY >= TOP - 2) {
                int y = TOP - scroll;
                for (Row row : rows) {
                    // Heights exclude margins, so clicks in the gaps between rows hit nothing; a
                    // row whose click returns false lets the loop go on.
                    if (mouseY >= y && mouseY < y + row.height
                            && row.click(mouseX, mouseY, contentX + row.indent, contentW - row.indent, y)) {
                        return true;
                    }
                    y += row.height + row.margin;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Every drag event moves the held slider, even once the pointer leaves its row;
        // updateFromMouse clamps x to the track.
        if (draggedSlider != null) {
            draggedSlider.updateFromMouse(mouseX);
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // A release of any button ends the drag.
        draggedSlider = null;
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double amount) {
        if (amount != 0) {
            // Each wheel unit moves 24px; a positive amount lowers scroll toward the top, and the
            // result is clamped to 0 to maxScroll.
            scroll = Mth.m_14045_(scroll - (int) Math.round(amount * 24), 0, maxScroll);
            return true;
        }
        return super.m_6050_(mouseX, mouseY, amount);
    }

    @Override
    public void m_7379_() {
        BlockPinpointClient.CONFIG.save();
        // With f_96541_ null the config is still saved but the screen stays up.
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(parent);
        }
    }

    @Override
    public void m_7861_() {
        // Saves as well, so slider edits, which are not saved as they change, are written here
        // too.
        BlockPinpointClient.CONFIG.save();
    }

    private void playClick() {
        // Plays nothing when f_96541_ is null.
        if (this.f_96541_ != null) {
            this.f_96541_.m_91106_()
                    .m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12490_.m_203334_(), 1.0F));
        }
    }

    /**
     * Margin is the gap below a row, and indent moves it right; click returns false by default, so
     * header rows ignore clicks.
     */
    private abstract class Row {
        final int height;
        final int margin;
        final int indent;

        Row(int height, int margin, int indent) {
            this.height = height;
            this.margin = margin;
            this.indent = indent;
        }

        abstract void render(GuiGraphics context, int x, int w, int y, int mouseX, int mouseY);

        boolean click(double mouseX, double mouseY, int x, int w, int y) {
            return false;
        }
    }

    private class HeaderRow extends Row {
        private final Component text;

        HeaderRow(Component text) {
            // 14px tall with a 7px gap below, setting each section apart from the one after it.
            super(14, 7, 0);
            this.text = text;
        }

        @Override
        void render(GuiGraphics context, int x, int w, int y, int mouseX, int mouseY) {
            context.m_280430_(BlockPinpointSettingsScreen.this.f_96547_, text, x + 4, y + 2, ACCENT);
            // One-pixel underline along the bottom of the header, inset 4px from each side.
            context.m_280509_(x + 4, y + 13, x + w - 4, y + 14, 0x3040C8E8);
        }
    }

    private class ToggleRow extends Row {
        private final Component label;
        private final BooleanSupplier getter;
        private final Consumer<Boolean> setter;
        private final BooleanSupplier enabled;

        ToggleRow(Component label, BooleanSupplier getter, Consumer<Boolean> setter, BooleanSupplier enabled) {
            // Rows that depend on another option are indented
            super(20, 2, enabled == null ? 0 : 14);
            this.label = label;
            this.getter = getter;
            this.setter = setter;
            this.enabled = enabled;
        }

        private boolean active() {
            return enabled == null || enabled.getAsBoolean();
        }

        @Override
        void render(GuiGraphics context, int x, int w, int y, int mouseX, int mouseY) {
            boolean on = getter.getAsBoolean();
            boolean isActive = active();
            // Inactive rows get no hover highlight.
            boolean hover = isActive && inRect(mouseX, mouseY, x, y, w, height);
            context.m_280509_(x, y, x + w, y + height, hover ? ROW_BG_HOVER : ROW_BG);

            context.m_280430_(BlockPinpointSettingsScreen.this.f_96547_, label, x + 6, y + 6,
                    isActive ? TEXT_COLOR : TEXT_COLOR_DISABLED);

            int pillW = 40;
            int pillH = 12;
            // The pill sits 5px from the right edge and is centred vertically: (20 - 12) / 2 = 4.
            int pillX = x + w - pillW - 5;
            int pillY = y + (height - pillH) / 2;
            context.m_280509_(pillX, pillY, pillX + pillW, pillY + pillH,
                    !isActive ? 0xFF3A3A44 : (on ? 0xFF2F7D46 : 0xFF565662));
            Component value = Component.m_237115_(on ? "value.blockpinpoint.on" : "value.blockpinpoint.off");
            // The text is centred in the pill using its measured width.
            context.m_280430_(BlockPinpointSettingsScreen.this.f_96547_, value,
                    pillX + (pillW - BlockPinpointSettingsScreen.this.f_96547_.m_92852_(value)) / 2, pillY + 2,
                    isActive ? 0xFFFFFFFF : 0xFF9A9AA5);
        }

        @Override
        boolean click(double mouseX, double mouseY, int x, int w, int y) {
            // The whole row is clickable, not just the pill; an inactive row returns false so the
            // click is not used.
            if (!active()) return false;
            // Flips whatever value the getter returns now.
            setter.accept(!getter.getAsBoolean());
            playClick();
            BlockPinpointClient.CONFIG.save();
            return true;
        }
    }

    private class SliderRow extends Row {
        private final Component label;
        private final DoubleSupplier getter;
        private final DoubleConsumer setter;
        private final double min;
        private final double max;
        private final double step;
        private final DoubleFunction<String> format;
        /**
         * Set only during render; both stay 0 until the first draw, so updateFromMouse does
         * nothing before then.
         */
        private int trackX0;
        private int trackX1;

        SliderRow(Component label, DoubleSupplier getter, DoubleConsumer setter,
                  double min, double max, double step, DoubleFunction<String> format) {
            // 32px tall, with the label and value at the top and the track at y + 23.
            super(32, 2, 0);
            this.label = label;
            this.getter = getter;
            this.setter = setter;
            this.min = min;
            this.max = max;
            this.step = step;
            this.format = format;
        }

        @Override
        void render(GuiGraphics context, int x, int w, int y, int mouseX, int mouseY) {
            double value = getter.getAsDouble();
            context.m_280509_(x, y, x + w, y + height, ROW_BG);
            context.m_280430_(BlockPinpointSettingsScreen.this.f_96547_, label, x + 6, y + 5, TEXT_COLOR);

            Component valueText = Component.m_237113_(format.apply(value));
            context.m_280430_(BlockPinpointSettingsScreen.this.f_96547_, valueText,
                    x + w - 6 - BlockPinpointSettingsScreen.this.f_96547_.m_92852_(valueText), y + 5, ACCENT);

            // Track bounds are remembered for mouse dragging
            trackX0 = x + 6;
            trackX1 = x + w - 6;
            int trackY = y + 23;
            int trackH = 6;
            context.m_280509_(trackX0, trackY, trackX1, trackY + trackH, 0xFF26262E);
            // Clamped so a config value outside min to max still draws on the track.
            double frac = Mth.m_14008_((value - min) / (max - min), 0.0, 1.0);
            // The handle is 4px wide, so it moves over the track width less 4: a 318px track gives
            // 0 to 314px.
            int handleX = trackX0 + (int) Math.round((trackX1 - trackX0 - 4) * frac);
            // The filled part runs up to the middle of the handle.
            context.m_280509_(trackX0, trackY, handleX + 2, trackY + trackH, 0xFF31626E);
            context.m_280509_(handleX, trackY - 3, handleX + 4, trackY + trackH + 3, 0xFFE9F7FB);
        }

        @Override
        boolean click(double mouseX, double mouseY, int x, int w, int y) {
            // Only the lower part from y + 16 down reacts, so clicking the label does not move the
            // value; the edges count as inside.
            if (mouseY >= y + 16 && mouseY <= y + height && mouseX >= x && mouseX <= x + w) {
                updateFromMouse(mouseX);
                // Set after the first update, so later drag events keep following this slider.
                draggedSlider = this;
                return true;
            }
            return false;
        }

        void updateFromMouse(double mouseX) {
            // Guards against a zero-width or not yet drawn track, which would divide by zero.
            if (trackX1 <= trackX0) return;
            // With the track from 41 to 359, mouse x 200 gives frac 0.5; for scale, raw = 0.5 +
            // 0.5 * 1.5 = 1.25, which snaps to 25 steps of 0.05, about 1.25.
            double frac = Mth.m_14008_((mouseX - trackX0) / (trackX1 - trackX0), 0.0, 1.0);
            double raw = min + frac * (max - min);
            // Snap to the nearest multiple of the step
            double snapped = Math.round(raw / step) * step;
            // The clamp keeps the snapped value inside min to max.
            setter.accept(Mth.m_14008_(snapped, min, max));
        }
    }

    /**
     * Two buttons side by side, each (w - 8) / 2 wide: with w 330 they cover x + 2 to x + 163 and
     * x + 167 to x + 328.
     */
    private class ButtonsRow extends Row {
        ButtonsRow() {
            super(24, 2, 0);
        }

        @Override
        void render(GuiGraphics context, int x, int w, int y, int mouseX, int mouseY) {
            // Uses the same boxes as click below, so the two must stay in step.
            int bw = (w - 8) / 2;
            drawButton(context, x + 2, y + 2, bw, 20, Component.m_237115_("button.blockpinpoint.move"),
                    inRect(mouseX, mouseY, x + 2, y + 2, bw, 20));
            drawButton(context, x + w / 2 + 2, y + 2, bw, 20, Component.m_237115_("button.blockpinpoint.resetpos"),
                    inRect(mouseX, mouseY, x + w / 2 + 2, y + 2, bw, 20));
        }

        @Override
        boolean click(double mouseX, double mouseY, int x, int w, int y) {
            int bw = (w - 8) / 2;
            if (inRect(mouseX, mouseY, x + 2, y + 2, bw, 20)) {
                playClick();
                if (BlockPinpointSettingsScreen.this.f_96541_ != null) {
                    // Opens the move screen with this screen as its parent.
                    BlockPinpointSettingsScreen.this.f_96541_
                            .m_91152_(new BlockPinpointMoveScreen(BlockPinpointSettingsScreen.this));
                }
                return true;
            }
            if (inRect(mouseX, mouseY, x + w / 2 + 2, y + 2, bw, 20)) {
                playClick();
                // Saves at once; the position sliders read through their getters, so they show the
                // new values on the next frame.
                BlockPinpointClient.CONFIG.resetPosition();
                BlockPinpointClient.CONFIG.save();
                return true;
            }
            return false;
        }
    }
}
