// Stand-in for the game's MutableComponent: a Component whose style can be changed.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    // Null for literal text; else the arguments of a translation key.
    private final Object[] args;
    private Integer color;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        // Formats without a colour, such as bold, change nothing here; the game adds them to the
        // style.
        if (format.getColor() != null) {
            color = format.getColor();
        }
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting format : formats) {
            m_130940_(format);
        }
        return this;
    }

    @Override
    public String getString() {
        if (args == null) {
            return text;
        }
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
        return String.format(Locale.ROOT, Language.get(text), shown);
    }

    @Override
    public Integer getColor() {
        return color;
    }
}
