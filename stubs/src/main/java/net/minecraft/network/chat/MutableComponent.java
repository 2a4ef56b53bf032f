// Stand-in for Minecraft's MutableComponent: literal or translated (%s, %1$s) text.
package net.minecraft.network.chat;

import java.util.*;
import java.util.regex.*;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private final String text, key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;
    MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }
    public MutableComponent withStyle(ChatFormatting... formats) { style = style.applyFormats(formats); return this; }
    public String toString() { return getString(); }
    public String getString() {
        StringBuilder out = new StringBuilder();
        if (key == null) out.append(text);
        else {
            Matcher m = ARG.matcher(Language.getInstance().getOrDefault(key));
            int[] next = {0};
            while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(m.group(2).equals("%") ? "%" : arg(m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next[0]++)));
            m.appendTail(out);
        }
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }
    /**
     * An argument index out of range gives empty text here; Minecraft treats it as a format error.
     */
    private String arg(int i) { return i < 0 || i >= args.length ? "" : args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]); }
}
