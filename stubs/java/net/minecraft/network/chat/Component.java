// Stand-in for the game's Component: chat text, literal or translated with arguments.
package net.minecraft.network.chat;

public interface Component {
    /** The text as shown, translated and with its arguments filled in. */
    String getString();

    /** The colour its style sets, or null to draw in the colour asked for. */
    Integer getColor();

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }
}
