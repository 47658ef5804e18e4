// Stand-in for the game's and Forge's start: loads the mod as Forge does on the client (or, with
// --server, on a dedicated server), builds a small world, then takes typed lines as input, each
// followed by one client tick and one frame, printed.
package net.minecraft.client.main;

import com.example.blockpinpoint.BlockPinpointMod;
import com.mojang.blaze3d.platform.Window;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

public final class Main {
    private static final VoxelShape FULL = new VoxelShape(0, 0, 0, 1, 1, 1);

    /**
     * The game sizes its window from the display and GUI scale; here it is fixed at 320 × 240 GUI
     * pixels.
     */
    private final Minecraft client = new Minecraft(new Window(320, 240));
    private final List<KeyMapping> keys = new ArrayList<>();
    private final Map<String, RegisterGuiOverlaysEvent.Overlay> overlays = new LinkedHashMap<>();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final StringBuilder out = new StringBuilder();
    private int mouseX;
    private int mouseY;

    /**
     * Unlike the game's client Main, which parses launch options and opens a window, this reads
     * lines from standard input and prints each one's output; --server loads as a dedicated
     * server.
     */
    public static void main(String[] args) throws IOException {
        PrintStream stdout = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Main game = new Main(List.of(args).contains("--server") ? Dist.DEDICATED_SERVER : Dist.CLIENT);
        stdout.print(game.take());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            stdout.print(game.run(line));
        }
    }

    public Main(Dist dist) throws IOException {
        FMLEnvironment.dist = dist;
        MinecraftForge.EVENT_BUS = new EventBus();
        ModList.get().add("minecraft", "Minecraft");
        String toml = new String(Main.class.getResourceAsStream("/META-INF/mods.toml").readAllBytes(), StandardCharsets.UTF_8);
        ModList.get().add(tomlValue(toml, "modId"), tomlValue(toml, "displayName"));
        ModList.get().ids().forEach(Language::load);

        FMLJavaModLoadingContext.begin();
        new BlockPinpointMod();
        // Forge fires these client-only events only on the client; this stub posts them for a
        // dedicated server too, right after the mod is built.
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterKeyMappingsEvent(keys));
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterGuiOverlaysEvent(overlays));
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(commands));
        for (KeyMapping key : keys) {
            out.append(String.format("key binding: %s = %s (%s)%n", Language.get(key.getName()),
                    key.m_90863_().getString(), Language.get(key.getCategory())));
        }

        ClientLevel level = new ClientLevel(block("minecraft", "air", 0, 0, new VoxelShape()),
                new Holder<>(new Biome(), new ResourceKey<>(new ResourceLocation("minecraft", "plains"))));
        level.setBlock(new BlockPos(0, 64, 2), block("minecraft", "stone", 1.5f, 6, FULL));
        level.setBlock(new BlockPos(1, 64, 2), block("minecraft", "oak_slab", 2, 3, new VoxelShape(0, 0, 0, 1, 0.5, 1))
                .with(new Property("type"), "bottom").with(new Property("waterlogged"), false));
        level.setBlock(new BlockPos(2, 64, 2), block("minecraft", "bedrock", -1, 3600000, FULL));
        level.setBlock(new BlockPos(3, 64, 2), block("othermod", "crate", 2.5f, 2.5f, FULL));
        client.f_91073_ = level;
        client.f_91074_ = new LocalPlayer(new Vec3(0.5, 65.62, 0.5));
    }

    private static String tomlValue(String toml, String key) {
        Matcher matcher = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(toml);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static BlockState block(String namespace, String path, float hardness, float resistance, VoxelShape shape) {
        Block block = ForgeRegistries.BLOCKS.register(new ResourceLocation(namespace, path), new Block(resistance));
        return new BlockState(block, hardness, shape);
    }

    /** Runs one line of input, then one tick, and returns the frame drawn after it. */
    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        Screen screen = client.f_91080_;
        try {
            if (words[0].startsWith("/")) {
                commands.execute(line.trim().substring(1));
            } else {
                switch (words[0]) {
                    case "" -> { }
                    case "key" -> key(words[1]);
                    case "look" -> look(words);
                    case "leave" -> {
                        client.f_91073_ = null;
                        client.f_91074_ = null;
                        client.f_91077_ = null;
                    }
                    case "scroll" -> {
                        if (screen != null) {
                            screen.m_6050_(mouseX, mouseY, Double.parseDouble(words[1]));
                        }
                    }
                    case "click", "drag", "release" -> {
                        int x = Integer.parseInt(words[1]);
                        int y = Integer.parseInt(words[2]);
                        int dragX = x - mouseX;
                        int dragY = y - mouseY;
                        mouseX = x;
                        mouseY = y;
                        if (screen != null) {
                            switch (words[0]) {
                                case "click" -> screen.m_6375_(x, y, 0);
                                case "drag" -> screen.m_7979_(x, y, 0, dragX, dragY);
                                default -> screen.m_6348_(x, y, 0);
                            }
                        }
                    }
                    default -> throw new IllegalArgumentException("Unknown input: " + line);
                }
            }
        } catch (RuntimeException e) {
            out.append("error: ").append(e.getMessage()).append('\n');
        }
        // The game ticks about twenty times a second regardless of input; here exactly one tick,
        // then one frame, follows each line.
        tick();
        frame(line);
        return take();
    }

    private void key(String name) {
        if (name.equals("ESCAPE")) {
            if (client.f_91080_ != null) {
                client.f_91080_.m_7379_();
            }
        } else if (name.equals("F1")) {
            client.f_91066_.f_92062_ = !client.f_91066_.f_92062_;
        } else if (name.matches("[A-Z]")) {
            // The mod's keys are IN_GAME keys: an open screen takes the key press instead.
            if (client.f_91080_ == null) {
                keys.forEach(key -> key.press(name.charAt(0)));
            }
        } else {
            throw new IllegalArgumentException("Unknown key: " + name);
        }
    }

    /** Aims at the middle of that face of the block's shape (of its whole cell for an empty shape). */
    private void look(String[] words) {
        // The game traces the crosshair target from the player's view; here it is set straight
        // from the input, and a bare look gives a miss.
        if (words.length == 1) {
            client.f_91077_ = new HitResult(new Vec3(0, 0, 0), HitResult.Type.MISS);
            return;
        }
        BlockPos pos = new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
        Direction face = Direction.valueOf(words[4].toUpperCase(Locale.ROOT));
        VoxelShape shape = client.f_91073_.m_8055_(pos).m_60808_(client.f_91073_, pos);
        int faceAxis = new int[] {1, 1, 2, 2, 0, 0}[face.ordinal()];
        int[] origin = {pos.x(), pos.y(), pos.z()};
        double[] point = new double[3];
        for (Direction.Axis axis : Direction.Axis.values()) {
            int i = axis.ordinal();
            double min = shape.m_83281_() ? 0 : shape.m_83288_(axis);
            double max = shape.m_83281_() ? 1 : shape.m_83297_(axis);
            point[i] = origin[i] + (i != faceAxis ? (min + max) / 2 : face.ordinal() % 2 == 1 ? max : min);
        }
        client.f_91077_ = new BlockHitResult(new Vec3(point[0], point[1], point[2]), face, pos);
    }

    private void tick() {
        client.runTasks();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Draws the overlays, then the open screen, and prints what was drawn, shown and played. */
    private void frame(String line) {
        GuiGraphics graphics = new GuiGraphics();
        int width = client.m_91268_().m_85445_();
        int height = client.m_91268_().m_85446_();
        overlays.values().forEach(overlay -> overlay.render(client, graphics, 0, width, height));
        if (client.f_91080_ != null) {
            client.f_91080_.m_88315_(graphics, mouseX, mouseY, 0);
        }
        out.append("frame after \"").append(line).append("\", screen: ")
                .append(client.f_91080_ == null ? "none" : client.f_91080_.getClass().getSimpleName()).append('\n');
        graphics.drawn().forEach(drawn -> out.append("  ").append(drawn).append('\n'));
        if (client.f_91074_ != null) {
            client.f_91074_.shown().forEach(message -> out.append("  ").append(message).append('\n'));
            client.f_91074_.shown().clear();
        }
        for (SimpleSoundInstance sound : client.m_91106_().played()) {
            out.append("  sound: ").append(sound.sound().location()).append(" pitch ").append(sound.pitch()).append('\n');
        }
        client.m_91106_().played().clear();
    }

    private String take() {
        String taken = out.toString();
        out.setLength(0);
        return taken;
    }
}
