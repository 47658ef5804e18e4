/*
 * Builds the block-info panel from the config and the crosshair target, then draws it as a Forge
 * overlay registered above all others. render bails out when the overlay is off, on a client
 * option flag, without a player or level, or while the move screen is open. Otherwise
 * computeLayout produces the lines and unscaled size, anchor turns the stored fractions into a
 * pixel corner using the scaled size, and renderPanel draws. computeLayout, renderPanel and the
 * scaled-size helpers are public so the move screen draws identical geometry. Everything reads
 * BlockPinpointClient.CONFIG, which must be loaded first.
 */
package com.example.blockpinpoint;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Renders the floating "block info" panel on screen, registered as a layer above
 * everything else. Holds the extracted layout computation / panel drawing so the
 * move screen can reuse exactly the same geometry and look.
 */
public final class BlockPinpointHud {
    private static final int PADDING = 4;
    private static final int LINE_HEIGHT = 10;
    /**
     * Opaque ARGB colour for the 2-pixel bar down the panel's left edge.
     */
    private static final int ACCENT_COLOR = 0xFF40C8E8;

    private BlockPinpointHud() {
    }

    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        // The width and height passed here are unused; render reads the screen size from the
        // window itself.
        event.registerAboveAll("block_info", (gui, context, partialTick, width, height) -> render(context));
    }

    private static void render(GuiGraphics context) {
        Minecraft client = Minecraft.m_91087_();
        BlockPinpointConfig cfg = BlockPinpointClient.CONFIG;
        if (!cfg.overlayEnabled || client.f_91066_.f_92062_ || client.f_91074_ == null || client.f_91073_ == null) {
            return;
        }
        // The move screen draws its own preview panel; skip the live one here.
        if (client.f_91080_ instanceof BlockPinpointMoveScreen) {
            return;
        }

        PanelLayout layout = computeLayout(client);
        if (layout == null) {
            return; // nothing configured to show
        }

        int screenW = client.m_91268_().m_85445_();
        int screenH = client.m_91268_().m_85446_();
        // Both axes use the scaled size, so the fraction spans only the room left beside the
        // panel.
        int x = anchor(cfg.posX, screenW, scaledWidth(layout));
        int y = anchor(cfg.posY, screenH, scaledHeight(layout));
        renderPanel(context, client, x, y, layout);
    }

    private static int anchor(double fraction, int screenLen, int panelLen) {
        // Example: fraction 0.5, screen 400, panel 100 gives round(0.5 * 300) = 150. A panel wider
        // than the screen gets 0 free room and sits at 0.
        return Math.round((float) fraction * Math.max(0, screenLen - panelLen));
    }

    // Panel size after applying cfg.scale, rounded up. Shared by the live HUD and
    // the move screen so both anchor the panel the same way.
    public static int scaledWidth(PanelLayout layout) {
        // Example: width 101 at scale 1.5 is 151.5, rounded up to 152, so the clamp never lets an
        // edge poke past the screen.
        return Mth.m_14167_(layout.width() * (float) BlockPinpointClient.CONFIG.scale);
    }

    public static int scaledHeight(PanelLayout layout) {
        return Mth.m_14167_(layout.height() * (float) BlockPinpointClient.CONFIG.scale);
    }

    /**
     * width and height are unscaled; renderPanel applies the scale through the pose stack.
     */
    public record PanelLayout(List<Component> lines, int width, int height) {
    }

    /**
     * Builds the text lines and the panel's unscaled size from the current config
     * and the block the crosshair is on. Null when no line is enabled.
     */
    public static PanelLayout computeLayout(Minecraft client) {
        BlockPinpointConfig cfg = BlockPinpointClient.CONFIG;
        List<Component> lines = new ArrayList<>();
        if (cfg.showTitle) {
            lines.add(Component.m_237110_("text.blockpinpoint.title", BlockPinpointClient.toggleKey.m_90863_())
                    .m_130940_(ChatFormatting.AQUA));
        }

        // Any non-block target, including a miss, yields the italic "none" line instead of block
        // details.
        HitResult target = client.f_91077_;
        if (target instanceof BlockHitResult hit && target.m_6662_() == HitResult.Type.BLOCK
                && client.f_91073_ != null && client.f_91074_ != null) {
            BlockPos pos = hit.m_82425_();
            BlockState state = client.f_91073_.m_8055_(pos);
            Block block = state.m_60734_();

            if (cfg.showName) {
                lines.add(Component.m_237110_("text.blockpinpoint.block", block.m_49954_()));
            }
            if (cfg.showId) {
                // String.valueOf turns a missing registry key into text rather than failing.
                lines.add(Component.m_237110_("text.blockpinpoint.id", String.valueOf(ForgeRegistries.BLOCKS.getKey(block))));
            }
            if (cfg.showPosition) {
                lines.add(Component.m_237110_("text.blockpinpoint.pos", pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
            }
            if (cfg.showExtras) {
                if (cfg.extraSide) {
                    lines.add(Component.m_237110_("hud.blockpinpoint.side", Component.m_237115_("direction.blockpinpoint." + hit.m_82434_().m_122433_())));
                }
                if (cfg.extraHitPoint) {
                    Vec3 p = hit.m_82450_();
                    lines.add(Component.m_237110_("hud.blockpinpoint.hitpoint", format("%.2f, %.2f, %.2f", p.f_82479_, p.f_82480_, p.f_82481_)));
                }
                if (cfg.extraDistance) {
                    double distance = client.f_91074_.m_146892_().m_82554_(hit.m_82450_());
                    lines.add(Component.m_237110_("hud.blockpinpoint.distance", format("%.1f", distance)));
                }
                // Properties are joined as "name=value, name=value", and the line is omitted for
                // blocks without any.
                if (cfg.extraProperties && !state.m_61147_().isEmpty()) {
                    String props = state.m_61147_().stream()
                            .map(property -> property.m_61708_() + "=" + state.m_61143_(property))
                            .collect(Collectors.joining(", "));
                    lines.add(Component.m_237110_("hud.blockpinpoint.properties", props));
                }
                if (cfg.extraHitbox) {
                    VoxelShape shape = state.m_60808_(client.f_91073_, pos);
                    if (!shape.m_83281_()) {
                        // The shape's minimum and maximum on each axis form one bounding box,
                        // whose three sizes are printed.
                        AABB box = new AABB(
                                shape.m_83288_(Direction.Axis.X), shape.m_83288_(Direction.Axis.Y), shape.m_83288_(Direction.Axis.Z),
                                shape.m_83297_(Direction.Axis.X), shape.m_83297_(Direction.Axis.Y), shape.m_83297_(Direction.Axis.Z));
                        lines.add(Component.m_237110_("hud.blockpinpoint.hitbox",
                                format("%.2f \u00d7 %.2f \u00d7 %.2f", box.m_82362_(), box.m_82376_(), box.m_82385_())));
                    }
                }
                if (cfg.extraHardness) {
                    float hardness = state.m_60800_(client.f_91073_, pos);
                    // A negative hardness is shown with the infinity text instead of a number.
                    Component hardnessText = hardness < 0
                            ? Component.m_237115_("hud.blockpinpoint.hardness.infinity")
                            : Component.m_237113_(format("%.1f", hardness));
                    lines.add(Component.m_237110_("hud.blockpinpoint.hardness",
                            hardnessText, format("%.1f", block.m_7325_())));
                }
                if (cfg.extraBiome) {
                    // No line is added when the biome has no key.
                    client.f_91073_.m_204166_(pos).m_203543_().ifPresent(key ->
                            lines.add(Component.m_237110_("hud.blockpinpoint.biome", key.m_135782_().toString())));
                }
                if (cfg.extraMod) {
                    ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(block);
                    // Uses the owning mod's display name, falling back to the raw namespace when
                    // no mod container matches.
                    String modName = ModList.get().getModContainerById(blockId.m_135827_())
                            .map(mod -> mod.getModInfo().getDisplayName())
                            .orElse(blockId.m_135827_());
                    lines.add(Component.m_237110_("hud.blockpinpoint.mod", modName));
                }
            }
        } else {
            lines.add(Component.m_237115_("text.blockpinpoint.none")
                    .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        }

        // The "none" branch always adds a line, so null only happens with a block targeted, the
        // title off and every block line disabled.
        if (lines.isEmpty()) {
            return null;
        }

        int width = 0;
        for (Component line : lines) {
            width = Math.max(width, client.f_91062_.m_92852_(line));
        }
        return new PanelLayout(lines, width + PADDING * 2 + 3, lines.size() * LINE_HEIGHT + PADDING * 2 - 2);
    }

    /**
     * Draws the panel background, accent bar and text with its top-left corner at
     * (x, y), applying the configured opacity and scale.
     */
    public static void renderPanel(GuiGraphics context, Minecraft client, int x, int y, PanelLayout layout) {
        BlockPinpointConfig cfg = BlockPinpointClient.CONFIG;
        float scale = (float) cfg.scale;
        // Example: opacity 0.65 gives round(165.75) = 166 as the alpha byte, which sits above the
        // dark RGB base.
        int alpha = Mth.m_14045_((int) Math.round(cfg.backgroundOpacity * 255.0), 0, 255);
        int background = (alpha << 24) | 0x121218;

        PoseStack matrices = context.m_280168_();
        matrices.m_85836_();
        // Translating before scaling keeps (x, y) in screen pixels while everything after is drawn
        // in unscaled layout units from the origin.
        matrices.m_252880_(x, y, 0.0F);
        matrices.m_85841_(scale, scale, 1f);

        // Unscaled sizes are correct here because the pose stack applies the scale.
        context.m_280509_(0, 0, layout.width(), layout.height(), background);
        context.m_280509_(0, 0, 2, layout.height(), ACCENT_COLOR);

        int textY = PADDING;
        for (Component line : layout.lines()) {
            // Text starts at PADDING + 3 so it clears the 2-pixel accent bar.
            context.m_280430_(client.f_91062_, line, PADDING + 3, textY, 0xFFFFFF);
            textY += LINE_HEIGHT;
        }
        // Popping restores the pose stack so later overlays are not offset or scaled.
        matrices.m_85849_();
    }

    private static String format(String pattern, Object... args) {
        // Locale.ROOT keeps a dot as the decimal separator whatever the system locale.
        return String.format(Locale.ROOT, pattern, args);
    }
}
