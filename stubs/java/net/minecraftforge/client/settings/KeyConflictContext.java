// Stand-in for Forge's KeyConflictContext: IN_GAME keys act only while no screen is open.
package net.minecraftforge.client.settings;

public enum KeyConflictContext {
    IN_GAME
}
