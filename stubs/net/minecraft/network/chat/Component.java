// Stand-in for Minecraft's text component.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.List;

public interface Component extends FormattedText {
    static MutableComponent literal(String text) { return new MutableComponent(text, false, List.of(), Style.EMPTY); }
    static MutableComponent translatable(String key) { return translatable(key, new Object[0]); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, true, Arrays.asList(args), Style.EMPTY); }
    MutableComponent copy();
}
