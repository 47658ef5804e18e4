// Stand-in for the game's CommandSourceStack: who a command runs for.
package net.minecraft.commands;

public class CommandSourceStack {
}
