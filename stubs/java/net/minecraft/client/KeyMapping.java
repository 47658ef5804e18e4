// Stand-in for the game's KeyMapping: a named key binding that counts its presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private final String name;
    private final int keyCode;
    private final String category;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** The launcher's key press: counted when it is this mapping's key. */
    public void press(int keyCode) {
        if (keyCode == this.keyCode) {
            clickCount++;
        }
    }

    /** True once for each press not yet handled. */
    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** The key's name; letter keys have their letter's code. */
    public Component m_90863_() {
        return Component.m_237113_(String.valueOf((char) keyCode));
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }
}
