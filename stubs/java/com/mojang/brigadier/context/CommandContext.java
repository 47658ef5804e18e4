// Stand-in for Brigadier's CommandContext: handed to a command as it runs.
package com.mojang.brigadier.context;

public class CommandContext<S> {
}
