/*
 * Drives the mod end to end through the stub launcher. Each test builds a fresh Main, which loads
 * the mod, registers its keys, overlay and command and builds a small world. The test then feeds
 * it text lines and reads back the printed output of the last one. Assertions check both that text
 * and the static BlockPinpointClient.CONFIG, which tests also set directly before a run to choose
 * what the next frame draws. Saves are checked by reading the config file back. Screen coordinates
 * assume the stub's 320 × 240 window.
 */
package com.example.blockpinpoint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Starts the mod through the launcher in stubs/, as the README's start command does, and feeds it input
 * lines; the working directory is target/test-run, so the config is target/test-run/config.
 */
class BlockPinpointTest {
    /**
     * Relative, so it resolves against the working directory; start deletes it so no test reads
     * what an earlier test saved.
     */
    private static final Path FILE = Path.of("config", "blockpinpoint.json");
    /**
     * Replaced in each start; the Main constructor makes a new event bus and registers the mod
     * again, so listeners from earlier tests are dropped.
     */
    private Main game;

    @BeforeEach
    void start() throws IOException {
        // The folder must exist for the mod's saves to succeed, and deleting the file lets
        // Files.exists and saved() see only this test's writes.
        Files.createDirectories(FILE.getParent());
        Files.deleteIfExists(FILE);
        game = new Main(Dist.CLIENT);
    }

    /** Runs the lines and returns the last frame; every text drawn or shown must be translated. */
    private String run(String... lines) {
        String frame = "";
        for (String line : lines) {
            frame = game.run(line);
            // A translation key left raw would appear in the output as text starting with the
            // mod's key prefix, so any such line fails and the message shows the whole output.
            assertFalse(frame.contains("blockpinpoint."), frame);
        }
        // Only the last line's output is returned; earlier lines are only checked for raw keys.
        return frame;
    }

    /**
     * Reads the static field on each call, so it follows whatever config the mod or a test has put
     * there.
     */
    private static BlockPinpointConfig cfg() {
        return BlockPinpointClient.CONFIG;
    }

    private static String saved() throws IOException {
        return Files.readString(FILE);
    }

    // Job 1: loading.

    @Test
    void loadsOnTheClientWithKeysOverlayAndCommand() {
        // The first run also returns what the Main constructor printed, the key binding lines,
        // because Main keeps its output until run takes it.
        String start = run("/blockpinpoint toggle");
        assertTrue(start.contains("key binding: Toggle block info = Y (Block Pinpoint)"), start);
        assertTrue(start.contains("key binding: Block info settings = U (Block Pinpoint)"), start);
        assertTrue(start.contains("text 11,8 #55FFFF Block Pinpoint [Y]"), start);
    }

    @Test
    void registersNothingOnADedicatedServer() throws IOException {
        // Cleared first, so the assertNull below shows that loading on a dedicated server left the
        // config unset.
        BlockPinpointClient.CONFIG = null;
        game = new Main(Dist.DEDICATED_SERVER);
        String frame = run("/blockpinpoint");
        assertFalse(frame.contains("key binding"), frame);
        // The dispatcher throws for the unregistered command, and run prints the exception message
        // as an error line instead of failing.
        assertTrue(frame.contains("error: Unknown or incomplete command"), frame);
        assertNull(BlockPinpointClient.CONFIG);
    }

    // Job 2: toggling the overlay.

    @Test
    void togglesWithTheKeyAndTheCommandAndSaves() throws IOException {
        // The overlay starts off, so the first press turns it on.
        assertTrue(run("key Y").contains("action bar: Block info enabled"));
        assertTrue(saved().contains("\"overlayEnabled\": true"));
        assertTrue(run("/blockpinpoint toggle").contains("action bar: Block info disabled"));
        assertTrue(saved().contains("\"overlayEnabled\": false"));
        // After leave there is no player, and Main prints player messages only when a player
        // exists, so this checks that the key still toggles and saves without a world.
        String frame = run("leave", "key Y");
        assertFalse(frame.contains("action bar"), frame);
        assertTrue(saved().contains("\"overlayEnabled\": true"));
    }

    @Test
    void twoPressesInOneTickCancelOut() {
        BlockPinpointClient.toggleKey.press('Y');
        BlockPinpointClient.toggleKey.press('Y');
        // Both presses are waiting before the one tick, and the key gives true once per press, so
        // the overlay toggles twice and ends where it started.
        run("");
        assertFalse(cfg().overlayEnabled);
    }

    // Job 3: opening the settings screen; the world check runs when the queued task does.

    @Test
    void opensSettingsWithTheKeyAndTheCommandOnlyInAWorld() {
        // The key is seen during the tick, which then queues the opening; that task runs at the
        // start of the next line's tick, hence the empty line.
        assertTrue(run("key U", "").contains("screen: BlockPinpointSettingsScreen"));
        // The command runs before the tick in the same line, so its queued task runs in that
        // line's tick and no extra line is needed.
        assertTrue(run("key ESCAPE", "/blockpinpoint").contains("screen: BlockPinpointSettingsScreen"));
        // U queues the opening, then leave removes the world before the next tick runs the task,
        // so the world check fails and no screen opens.
        assertTrue(run("key ESCAPE", "key U", "leave").contains("screen: none"));
        assertTrue(run("/blockpinpoint").contains("screen: none"));
    }

    // Job 4: the panel.

    @Test
    void panelShowsTheBlockAndEveryExtra() {
        cfg().overlayEnabled = true;
        cfg().extraProperties = cfg().extraHitbox = cfg().extraHardness = cfg().extraBiome = true;
        // The slab's shape is 0 to 0.5 high, so the up face is hit at 1.5, 64.5, 2.5. From the
        // player at 0.5, 65.62, 0.5 that is the square root of 1 + 1.2544 + 4, which is about
        // 2.50, shown as 2.5.
        String frame = run("look 1 64 2 up");
        for (String line : new String[] {"Block: Oak Slab", "ID: minecraft:oak_slab", "Position: 1, 64, 2", "Side: Up",
                "Hit point: 1.50, 64.50, 2.50", "Distance: 2.5", "Properties: type=bottom, waterlogged=false",
                "Hitbox: 1.00 × 0.50 × 1.00", "Hardness: 2.0 (blast resistance 3.0)", "Biome: minecraft:plains",
                "Mod: Minecraft"}) {
            // The white colour prefix and trailing newline make each match a whole panel line, not
            // part of a longer one.
            assertTrue(frame.contains("#FFFFFF " + line + "\n"), line + " in " + frame);
        }
        // Bedrock is registered with hardness -1, which the panel shows as infinite.
        assertTrue(run("look 2 64 2 north").contains("Hardness: ∞ (blast resistance 3600000.0)"));
        // run() checks that each face's name is translated.
        run("look 2 64 2 down", "look 2 64 2 south", "look 2 64 2 west");
        frame = run("look 3 64 2 east");
        // othermod is not in the mod list, so its namespace is shown as the mod name. The crate
        // has no properties, so that line is left out.
        assertTrue(frame.contains("Mod: othermod") && !frame.contains("Properties:"), frame);
        // 5 64 5 is the level's default air, whose shape is empty, so no hitbox line is drawn.
        assertFalse(run("look 5 64 5 up").contains("Hitbox:"));
        assertTrue(run("look").contains("#AAAAAA Not looking at a block"));
    }

    @Test
    void extrasFollowShowExtrasAndTheirOwnFlags() {
        cfg().overlayEnabled = true;
        cfg().extraBiome = true;
        cfg().extraMod = false;
        cfg().extraSide = false;
        String frame = run("look 0 64 2 up");
        assertFalse(frame.contains("Side:") || frame.contains("Mod:"), frame);
        assertTrue(frame.contains("Hit point:") && frame.contains("Biome:"), frame);
        // The new level has no block set, so 0 64 2 is now its default block, and its biome has no
        // key, so the biome line must disappear.
        Minecraft.m_91087_().f_91073_ = new ClientLevel(new BlockState(new Block(0), 0, new VoxelShape()),
                new Holder<>(new Biome(), null));
        assertFalse(run("").contains("Biome:"));
        // With showExtras off, basic lines such as position stay and every extra goes, whatever
        // its own flag.
        cfg().showExtras = false;
        frame = run("");
        assertTrue(frame.contains("Position:") && !frame.contains("Hit point:"), frame);
    }

    @Test
    void panelIsHiddenWhenOffWithF1AndOnTheMoveScreen() {
        assertFalse(run("look 0 64 2 up").contains("Block:"));
        cfg().overlayEnabled = true;
        assertTrue(run("").contains("Block: Stone"));
        assertFalse(run("key F1").contains("Block: Stone"));
        // The move screen draws only its own preview.
        assertEquals(1, run("key F1", "/blockpinpoint move").split("Block: Stone").length - 1);
    }

    @Test
    void panelIsPlacedInTheFreeRoomScaledAndPinnedToTheEdge() {
        cfg().overlayEnabled = true;
        cfg().posX = 1.0;
        cfg().posY = 0.5;
        cfg().backgroundOpacity = 0;
        // The 'none' panel is 143 × 26.
        assertTrue(run("look").contains("fill 177,107 to 320,133 #00121218"));
        cfg().scale = 2.0;
        cfg().extraProperties = cfg().extraHitbox = cfg().extraHardness = cfg().extraBiome = true;
        // At scale 2 the full panel, 263 × 126 before scaling, is larger than the window, so it is
        // pinned to 0,0.
        assertTrue(run("look 1 64 2 up").contains("fill 0,0 to 526,252 #"));
    }

    // Job 5: the settings screen (320 × 240; the rows start at y 36, the bottom bar at 208).

    @Test
    void togglesRowsAndGreysTheExtrasWhileOff() throws IOException {
        run("/blockpinpoint");
        assertTrue(run("click 200 67").contains("sound: minecraft:ui.button.click"));
        assertTrue(cfg().overlayEnabled && saved().contains("\"overlayEnabled\": true"));
        // Turns showExtras off, then scrolls so the extra rows move up into reach.
        run("click 200 198", "scroll -1");
        assertFalse(cfg().showExtras);
        String frame = run("click 200 196");
        // While showExtras is off, an extra's row still toggles but plays no click, and its label
        // is drawn in grey.
        assertTrue(cfg().extraSide && !frame.contains("sound:"), frame);
        assertTrue(frame.contains("text 24,192 #7A7A85 Side"), frame);
    }

    @Test
    void slidersSnapToTheirStepWithinRange() {
        run("/blockpinpoint", "scroll -10");
        // The scale slider's track runs from x 10 to 310; 167 is 52.3% along, 1.285, which snaps to 1.3.
        run("click 160 190", "drag 167 190");
        assertEquals(1.3, cfg().scale, 1e-9);
        // Dragging past the track's end clamps to the maximum, 2.0.
        run("drag 400 190");
        assertEquals(2.0, cfg().scale);
        // Once released, the slider no longer follows drags, so dragging to the track's start
        // leaves 2.0.
        run("release 400 190", "drag 10 190");
        assertEquals(2.0, cfg().scale);
    }

    @Test
    void scrollStaysWithinItsRangeAndTheButtonsWork() throws IOException {
        assertTrue(run("/blockpinpoint", "scroll -5").contains("text 24,140 #E9E9EF Distance"));
        // Scrolling 100 rows down stops at the bottom, where the Move HUD button is.
        assertTrue(run("scroll -100").contains("text 58,190 #FFFFFF Move HUD"));
        cfg().posX = 0.5;
        cfg().scale = 1.5;
        run("click 200 194");
        // This button resets only the position, to the default 0.02, and saves; the scale of 1.5
        // is kept.
        assertEquals(0.02, cfg().posX);
        assertTrue(saved().contains("\"scale\": 1.5"));
        assertTrue(run("scroll 100").contains("text 8,38 #40C8E8 Lines"));
        run("click 50 220");
        // The bottom bar's left button restores defaults and saves them, so scale goes back to
        // 1.0.
        assertTrue(saved().contains("\"scale\": 1.0"));
        cfg().scale = 1.5;
        // The right button closes the screen and saves the current values, as Escape does below.
        assertTrue(run("click 200 220").contains("screen: none"));
        assertTrue(saved().contains("\"scale\": 1.5"));
        cfg().scale = 1.25;
        assertTrue(run("/blockpinpoint", "key ESCAPE").contains("screen: none"));
        assertTrue(saved().contains("\"scale\": 1.25"));
    }

    // Job 6: the move screen (the 'none' panel is 143 × 26).

    @Test
    void moveScreenDropsThePanelWhereClicked() throws IOException {
        assertTrue(run("/blockpinpoint move", "drag 1000 1000").contains("fill 175,212 to 318,238"));
        String frame = run("click 100 50");
        // The click is taken as the panel's corner and divided by the free room, so 100 / 177 ≈
        // 0.565 and 50 / 214 ≈ 0.234.
        assertEquals(100 / 177.0, cfg().posX, 1e-9);
        assertEquals(50 / 214.0, cfg().posY, 1e-9);
        assertTrue(saved().contains("\"posX\": 0.56"));
        assertTrue(frame.contains("action bar: Panel position saved") && frame.contains("sound:"), frame);
        assertTrue(frame.contains("screen: none"), frame);
        assertTrue(run("/blockpinpoint", "scroll -100", "click 50 194").contains("screen: BlockPinpointMoveScreen"));
        // Opened from the settings screen, the move screen returns to it after placing the panel
        // instead of closing.
        assertTrue(run("click 100 50").contains("screen: BlockPinpointSettingsScreen"));
    }

    @Test
    void moveScreenLeavesThePositionOnEscapeAndWithoutAWorld() {
        assertTrue(run("/blockpinpoint move", "drag 100 50", "key ESCAPE").contains("screen: none"));
        assertEquals(0.02, cfg().posX);
        assertTrue(run("/blockpinpoint move", "leave", "click 100 50").contains("screen: BlockPinpointMoveScreen"));
        assertEquals(0.02, cfg().posX);
        // Neither Escape nor a click without a world saved anything, so the file deleted in start
        // is still absent.
        assertFalse(Files.exists(FILE));
    }

    // Job 7: the config file.

    @Test
    void loadClampsOutOfRangeValuesAndDefaultsOnABadFile() throws IOException {
        Files.writeString(FILE, "{\"scale\": 5, \"backgroundOpacity\": -1, \"posX\": 2, \"posY\": -3, \"showId\": false}");
        BlockPinpointConfig config = BlockPinpointConfig.load();
        // Each value is clamped to its range: scale 5 down to 2, opacity and posY up to 0, posX
        // down to 1. showId, which is in range, is kept.
        assertEquals(2.0, config.scale);
        assertEquals(0.0, config.backgroundOpacity);
        assertEquals(1.0, config.posX);
        assertEquals(0.0, config.posY);
        assertFalse(config.showId);
        String fresh = new Gson().toJson(new BlockPinpointConfig());
        // An empty file, malformed JSON and a missing file must each give the defaults; comparing
        // Gson JSON checks every serialized field at once.
        for (String content : new String[] {"", "{not json", null}) {
            if (content == null) {
                Files.delete(FILE);
            } else {
                Files.writeString(FILE, content);
            }
            assertEquals(fresh, new Gson().toJson(BlockPinpointConfig.load()));
        }
    }

    @Test
    void resetToDefaultsGivesAFreshConfig() {
        BlockPinpointConfig config = new BlockPinpointConfig();
        String fresh = new Gson().toJson(config);
        config.overlayEnabled = config.extraBiome = true;
        config.showTitle = config.extraMod = false;
        config.scale = 2.0;
        config.posY = 0.7;
        config.resetToDefaults();
        assertEquals(fresh, new Gson().toJson(config));
    }
}
