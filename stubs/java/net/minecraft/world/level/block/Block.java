// Stand-in for the game's Block: a kind of block, named by its registry id.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.registries.ForgeRegistries;

public class Block {
    private final float explosionResistance;

    public Block(float explosionResistance) {
        this.explosionResistance = explosionResistance;
    }

    public MutableComponent m_49954_() {
        return Component.m_237115_("block." + String.valueOf(ForgeRegistries.BLOCKS.getKey(this)).replace(':', '.'));
    }

    public float m_7325_() {
        return explosionResistance;
    }
}
