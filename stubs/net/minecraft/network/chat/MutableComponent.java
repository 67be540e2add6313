// Stand-in for Minecraft's text component: literal, or a key translated by the en_us.json of each loaded mod.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.neoforged.fml.ModList;

public record MutableComponent(String text, boolean translated, List<Object> args, Style style) implements Component {
    private static Map<String, String> language;

    public MutableComponent withStyle(UnaryOperator<Style> change) { return new MutableComponent(text, translated, args, change.apply(style)); }
    @Override public MutableComponent copy() { return this; }

    @Override public String getString() {
        if (!translated) return text;
        Object[] values = args.stream().map(a -> a instanceof Component c ? c.getString() : a).toArray();
        String pattern = language().getOrDefault(text, text);
        try {
            // String.format accepts every Java conversion, while Minecraft's translation accepts
            // only %s, numbered %s and %%, so a pattern that formats here can fail in the game.
            return String.format(pattern, values);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    /** The game's own texts, then each loaded mod's assets/<id>/lang/en_us.json from the classpath. */
    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>(Map.of("gui.done", "Done"));
        for (String id : ModList.get().mods.keySet()) {
            try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + id + "/lang/en_us.json")) {
                if (in != null) JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return language;
    }
}
