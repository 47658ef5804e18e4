/*
 * Holds every user setting as a public field: the overlay switch, per-line toggles, scale, opacity
 * and panel position. These are read from and written to a pretty-printed JSON file in the Forge
 * config directory. load falls back to a fresh default instance when the file is missing,
 * unreadable or malformed, and clamps the numbers it reads; save writes the current fields back.
 * Defaults live both in the field initializers and in resetToDefaults, so the two must be kept in
 * step.
 */
package com.example.blockpinpoint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.util.Mth;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * User-tweakable state, persisted as JSON in the Forge config directory.
 */
public class BlockPinpointConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FMLPaths.CONFIGDIR.get().resolve("blockpinpoint.json");

    // Default corner: a small offset from the top-left of the screen.
    private static final double DEFAULT_POS = 0.02;

    /**
     * Starts false, so a fresh install shows no panel until the toggle key or command flips it.
     */
    public boolean overlayEnabled = false;

    public boolean showTitle = true;
    public boolean showName = true;
    public boolean showId = true;
    public boolean showPosition = true;
    public boolean showExtras = true;
    public boolean extraSide = true;
    public boolean extraHitPoint = true;
    public boolean extraDistance = true;
    public boolean extraProperties = false;
    public boolean extraHitbox = false;
    public boolean extraHardness = false;
    public boolean extraBiome = false;
    public boolean extraMod = true;

    /**
     * After clampValues, scale lies in 0.5..2.0 and backgroundOpacity in 0..1.
     */
    public double scale = 1.0;
    public double backgroundOpacity = 0.65;
    // Panel top-left corner, as a fraction (0..1) of the free screen space.
    public double posX = DEFAULT_POS;
    public double posY = DEFAULT_POS;

    public static BlockPinpointConfig load() {
        try {
            if (Files.exists(PATH)) {
                try (Reader reader = Files.newBufferedReader(PATH, StandardCharsets.UTF_8)) {
                    // Gson yields null for an empty file, which the null check turns into the
                    // defaults below.
                    BlockPinpointConfig config = GSON.fromJson(reader, BlockPinpointConfig.class);
                    if (config != null) {
                        config.clampValues();
                        return config;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Any parse or read exception lands here too, so a broken file silently gives default
        // settings.
        return new BlockPinpointConfig();
    }

    public void save() {
        try {
            Files.createDirectories(PATH.getParent());
            // Write failures are ignored; the in-memory values still apply for the rest of the
            // session.
            Files.write(PATH, GSON.toJson(this).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    public void resetToDefaults() {
        overlayEnabled = false;
        showTitle = true;
        showName = true;
        showId = true;
        showPosition = true;
        showExtras = true;
        extraSide = true;
        extraHitPoint = true;
        extraDistance = true;
        extraProperties = false;
        extraHitbox = false;
        extraHardness = false;
        extraBiome = false;
        extraMod = true;
        scale = 1.0;
        backgroundOpacity = 0.65;
        posX = DEFAULT_POS;
        posY = DEFAULT_POS;
    }

    public void resetPosition() {
        posX = DEFAULT_POS;
        posY = DEFAULT_POS;
    }

    // Hand-edited config files may hold out-of-range values; clamp them.
    public void clampValues() {
        // Example: a hand-edited scale of 3.0 becomes 2.0 and a posX of -0.5 becomes 0.0.
        scale = Mth.m_14008_(scale, 0.5, 2.0);
        backgroundOpacity = Mth.m_14008_(backgroundOpacity, 0.0, 1.0);
        posX = Mth.m_14008_(posX, 0.0, 1.0);
        posY = Mth.m_14008_(posY, 0.0, 1.0);
    }

}
