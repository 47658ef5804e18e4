// Stand-in for Forge's MinecraftForge: the game bus, made anew by the launcher at each start.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    public static IEventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {
    }
}
