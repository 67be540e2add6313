/*
 * Saves the client preferences and reads them back, then writes bad contents by hand to check that
 * load clamps values that are out of range and falls back to the defaults for a file it cannot
 * use.
 */
package pt.oblenia.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import pt.oblenia.Game;

class NotificationPreferencesTest {
    @Test
    void aSavedFileIsReadBackClampedOrElseTheDefaults() throws IOException {
        // This must be the path that save writes; the file is deleted at the end so it does not
        // carry into other tests.
        Path file = Game.MC.gameDirectory.toPath().resolve("config/realm-notifications-client.json");
        var saved = new NotificationPreferences();
        saved.sound = false;
        saved.position = NotificationPreferences.Position.BOTTOM_RIGHT;
        assertTrue(saved.save());
        var read = NotificationPreferences.load();
        assertFalse(read.sound);
        assertEquals(NotificationPreferences.Position.BOTTOM_RIGHT, read.position);

        Files.writeString(file, "{\"seconds\": 99}");
        // 99 seconds is read back as 15, which is the longest duration the settings screen cycles
        // to.
        assertEquals(15, NotificationPreferences.load().seconds);
        // The closing brace is missing, so the whole file is rejected and sound keeps its default
        // of true instead of taking the partial values.
        Files.writeString(file, "{\"sound\": false, \"seconds\": 9, \"position\": \"SIDEWAYS\"");
        assertTrue(NotificationPreferences.load().sound);
        // The JSON here is valid, so rejecting it must come from its padded length alone.
        Files.writeString(file, "{\"sound\": false}" + " ".repeat(5000));
        assertTrue(NotificationPreferences.load().sound);
        Files.delete(file);
    }
}

