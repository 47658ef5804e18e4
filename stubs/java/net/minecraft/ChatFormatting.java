// Stand-in for the game's ChatFormatting: text styles, with the colour of those that have one.
package net.minecraft;

public enum ChatFormatting {
    AQUA(0x55FFFF), GRAY(0xAAAAAA), ITALIC(null);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }
}
