/*
 * Holds the client's notification settings as public fields and persists them as pretty-printed
 * JSON in the game's config folder. load starts from defaults and overrides only the keys present,
 * so missing keys keep their defaults. save writes a temporary file and then moves it into place.
 * Both report failure without throwing: load returns what it has parsed so far, and save returns
 * false.
 */
package pt.oblenia.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.minecraft.client.Minecraft;

public final class NotificationPreferences {
    /**
     * Declaration order matters, because the settings screen cycles positions by ordinal and wraps
     * from BOTTOM_RIGHT back to TOP_LEFT.
     */
    public enum Position { TOP_LEFT, TOP_CENTER, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

    /**
     * These public fields are what Gson writes in save, and the names double as the JSON keys that
     * load reads.
     */
    public boolean enabled = true, sound = true, animations = true, history = true;
    public int seconds = 6;
    public Position position = Position.TOP_LEFT;

    private static final Gson JSON = new GsonBuilder().setPrettyPrinting().create();
    private static Path file() { return Minecraft.getInstance().gameDirectory.toPath().resolve("config/realm-notifications-client.json"); }

    public static NotificationPreferences load() {
        NotificationPreferences p = new NotificationPreferences();
        try {
            // Files larger than 4096 bytes are ignored and the defaults are used.
            if (!Files.isRegularFile(file()) || Files.size(file()) > 4096L) return p;
            JsonObject o = JsonParser.parseString(Files.readString(file(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (o.has("enabled")) p.enabled = o.get("enabled").getAsBoolean();
            if (o.has("sound")) p.sound = o.get("sound").getAsBoolean();
            if (o.has("animations")) p.animations = o.get("animations").getAsBoolean();
            if (o.has("history")) p.history = o.get("history").getAsBoolean();
            // Out-of-range durations are clamped, so 20 becomes 15 and 1 becomes 3.
            if (o.has("seconds")) p.seconds = Math.clamp(o.get("seconds").getAsInt(), 3, 15);
            // An unknown position name throws inside valueOf; the catch then keeps the fields
            // already read and leaves the rest at their defaults.
            if (o.has("position")) p.position = Position.valueOf(o.get("position").getAsString());
        } catch (Exception ignored) {}
        return p;
    }

    /** Writes to a temporary file first, then moves it over the config file. */
    public boolean save() {
        try {
            Files.createDirectories(file().getParent());
            Path temporary = file().resolveSibling("realm-notifications-client.json.tmp");
            Files.writeString(temporary, JSON.toJson(this), StandardCharsets.UTF_8);
            try {
                Files.move(temporary, file(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException e) {
                // Some filesystems do not support atomic renames.
                Files.move(temporary, file(), StandardCopyOption.REPLACE_EXISTING);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
