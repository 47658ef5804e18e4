// Stand-in for Forge's ForgeRegistries: the blocks by id, filled by the launcher.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {
    public static final Registry<Block> BLOCKS = new Registry<>();

    private ForgeRegistries() {
    }

    public static final class Registry<T> {
        private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

        public T register(ResourceLocation id, T value) {
            keys.put(value, id);
            return value;
        }

        /** Null for a value never registered. */
        public ResourceLocation getKey(T value) {
            return keys.get(value);
        }
    }
}
