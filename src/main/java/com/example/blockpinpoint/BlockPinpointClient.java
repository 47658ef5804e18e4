package com.example.blockpinpoint;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.function.Supplier;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Composition root for the client side. Owns the global config instance and
 * wires every client event: keybindings, HUD rendering overlay, the /blockpinpoint
 * client command, the open-screen key check and the overlay toggle.
 */
public final class BlockPinpointClient {
    public static BlockPinpointConfig CONFIG;

    // Public so the HUD title can show the toggle key's currently-bound name.
    public static KeyMapping toggleKey;
    public static KeyMapping settingsKey;

    private BlockPinpointClient() {
    }

    /**
     * Runs once, from the mod constructor. The config is loaded before any listener is registered,
     * because every listener and the HUD read CONFIG and it is null until this line runs.
     */
    public static void init() {
        CONFIG = BlockPinpointConfig.load();

        // Default keys: Y toggles the overlay, U opens the settings screen.
        toggleKey = new KeyMapping(
                "key.blockpinpoint.toggle",
                KeyConflictContext.IN_GAME,
                InputConstants.Type.KEYSYM,
                89,
                "category.blockpinpoint"
        );
        settingsKey = new KeyMapping(
                "key.blockpinpoint.settings",
                KeyConflictContext.IN_GAME,
                InputConstants.Type.KEYSYM,
                85,
                "category.blockpinpoint"
        );

        // Registration events fire on the mod bus.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // These listeners register the KeyMapping instances created above, so both fields must
        // already be assigned when the mod bus posts the event.
        modBus.addListener(BlockPinpointClient::onRegisterKeys);
        modBus.addListener(BlockPinpointClient::onRegisterOverlays);

        // These events fire on the game (FORGE) bus.
        MinecraftForge.EVENT_BUS.addListener(BlockPinpointClient::onRegisterCommands);
        MinecraftForge.EVENT_BUS.addListener(BlockPinpointClient::onClientTick);
    }

    private static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(toggleKey);
        event.register(settingsKey);
    }

    private static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        BlockPinpointHud.registerOverlays(event);
    }

    // Client command: opens the settings screen, with "toggle" and "move" subcommands.
    private static void onRegisterCommands(RegisterClientCommandsEvent event) {
        // Each executor returns 1, which Brigadier counts as one success. The bare command and
        // "move" both go through openScreen's world and player check.
        event.getDispatcher().register(Commands.m_82127_("blockpinpoint")
                .executes(ctx -> {
                    openScreen(() -> new BlockPinpointSettingsScreen(null));
                    return 1;
                })
                .then(Commands.m_82127_("toggle").executes(ctx -> {
                    // The toggle is handed to the client's executor rather than run inside command
                    // dispatch.
                    Minecraft.m_91087_().execute(BlockPinpointClient::toggleOverlay);
                    return 1;
                }))
                .then(Commands.m_82127_("move").executes(ctx -> {
                    openScreen(() -> new BlockPinpointMoveScreen(null));
                    return 1;
                })));
    }

    private static void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event is posted for both phases. Acting only on END keeps each press from being
        // handled twice per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // Drain queued presses so each press is handled exactly once.
        while (toggleKey.m_90859_()) {
            // Each true result toggles once, so two results in one tick cancel out.
            toggleOverlay();
        }
        while (settingsKey.m_90859_()) {
            openScreen(() -> new BlockPinpointSettingsScreen(null));
        }
    }

    private static void openScreen(Supplier<Screen> supplier) {
        // The null check runs when the queued task executes, not when it is queued. If either
        // field is null by then, the supplier is never called and no screen opens.
        Minecraft client = Minecraft.m_91087_();
        client.execute(() -> {
            if (client.f_91073_ != null && client.f_91074_ != null) {
                client.m_91152_(supplier.get());
            }
        });
    }

    private static void toggleOverlay() {
        Minecraft client = Minecraft.m_91087_();
        // The new state is saved on every toggle. The status message is skipped when f_91074_ is
        // null, but the flip and save still happen.
        CONFIG.overlayEnabled = !CONFIG.overlayEnabled;
        CONFIG.save();
        if (client.f_91074_ != null) {
            client.f_91074_.m_5661_(
                    Component.m_237115_(CONFIG.overlayEnabled
                            ? "text.blockpinpoint.enabled"
                            : "text.blockpinpoint.disabled"),
                    true);
        }
    }
}
