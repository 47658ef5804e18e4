// Stand-in for the game's Options: f_92062_ is true while F1 hides the GUI.
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
}
