/*
 * Drives the settings screen the way a player would, by pressing buttons found by index among the
 * screen's children, and checks both the live preferences object and the saved file. The screen is
 * opened through the mod's config screen factory, as the Mods list does, with a parent screen that
 * Done must return to.
 */
package pt.oblenia.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pt.oblenia.client.NotificationsClient.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pt.oblenia.Game;

class NotificationScreenTest {
    private static final Screen MODS = new Screen(Component.literal("Mods")) {};
    /**
     * These indexes follow the order in which the screen adds its widgets; reordering the widgets
     * breaks every constant here.
     */
    private static final int SETTINGS = 0, HISTORY = 1, ENABLED = 2, POSITION = 3, DURATION = 4, SOUND = 5, ANIMATIONS = 6, KEEP_HISTORY = 7, PREVIEW = 8, CLEAR = 9, DONE = 10;

    /** Opens the settings as the Mods list does. */
    @BeforeEach
    void open() {
        // Clears the queue and history left by earlier tests before the screen opens.
        resetSession();
        var mod = ModList.get().getModContainerById("oblenia").orElseThrow();
        // The orElseThrow calls fail the setup at once if the host did not register the mod or its
        // config screen factory.
        Game.MC.setScreen(mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, MODS));
    }

    /**
     * Each child at these indexes must be a Button, or the cast fails.
     */
    private static Button button(int index) { return (Button) Game.MC.screen.children().get(index); }
    private static void press(int index) { button(index).onPress(); }
    private static void receiveOne() { NotificationsClient.receive("info", Component.literal("Title"), Component.literal("Body")); }

    @Test
    void eachControlChangesItsPreferenceAndSavesIt() {
        // This is the live object the buttons change in place, so the checks read it directly
        // without reloading.
        var p = preferences();
        receiveOne();
        press(ENABLED);
        assertFalse(p.enabled);
        assertEquals(0, pendingCount());
        assertFalse(NotificationPreferences.load().enabled);
        press(ENABLED);
        List<String> seen = new ArrayList<>();
        // Five presses walk through all five positions and come back to TOP_LEFT, where the cycle
        // started.
        for (int i = 0; i < 5; i++) { press(POSITION); seen.add(p.position.name()); }
        // The duration rises by 3 seconds from 6: 9, 12, 15, then wraps to 3 and returns to 6.
        for (int i = 0; i < 5; i++) { press(DURATION); seen.add(button(DURATION).getMessage().getString()); }
        assertEquals(List.of("TOP_CENTER", "TOP_RIGHT", "BOTTOM_LEFT", "BOTTOM_RIGHT", "TOP_LEFT",
                "9 seconds", "12 seconds", "15 seconds", "3 seconds", "6 seconds"), seen);
        press(SOUND);
        press(ANIMATIONS);
        assertFalse(p.sound || p.animations);
        assertEquals("Off", button(SOUND).getMessage().getString());
        press(SOUND);
        press(ANIMATIONS);
        receiveOne();
        // Turning history off empties the history kept so far and saves the setting.
        press(KEEP_HISTORY);
        assertTrue(history().isEmpty());
        assertFalse(NotificationPreferences.load().history);
        press(KEEP_HISTORY);
        // Each toggle was pressed twice, so everything is back on, including the history setting
        // in the saved file.
        assertTrue(p.enabled && p.sound && p.animations && p.history && NotificationPreferences.load().history);
    }

    @Test
    void previewClearTabsAndDone() {
        receiveOne();
        press(CLEAR);
        assertTrue(history().isEmpty());
        press(HISTORY);
        assertTrue(((NotificationScreen) Game.MC.screen).journal());
        press(SETTINGS);
        assertFalse(((NotificationScreen) Game.MC.screen).journal());
        // Done returns the exact parent screen that the factory was given.
        press(DONE);
        assertSame(MODS, Game.MC.screen);
        // The screen is reopened because Done has left the settings.
        open();
        press(PREVIEW);
        // Preview closes the screen and sends one sample notification, which stays pending because
        // no frame has run.
        assertNull(Game.MC.screen);
        assertEquals("Realm notice", history().getFirst().title().getString());
        assertEquals(1, pendingCount());
    }
}
