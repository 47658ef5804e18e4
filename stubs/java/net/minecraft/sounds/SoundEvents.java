// Stand-in for the game's SoundEvents: f_12490_ is the UI button click.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final Holder<SoundEvent> f_12490_ =
            new Holder<>(new SoundEvent(new ResourceLocation("minecraft", "ui.button.click")), null);

    private SoundEvents() {
    }
}
