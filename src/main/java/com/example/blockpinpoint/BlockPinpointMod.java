package com.example.blockpinpoint;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Mod entry point for a client-side overlay that shows details about the block
 * under the crosshair. Client initialization only runs on a physical client.
 */
@Mod(BlockPinpointMod.MODID)
public class BlockPinpointMod {
    public static final String MODID = "blockpinpoint";

    public BlockPinpointMod() {
        // On a dedicated server init never runs, so CONFIG stays null and nothing client-side is
        // registered.
        if (FMLEnvironment.dist.isClient()) {
            BlockPinpointClient.init();
        }
    }
}
