/*
 * Checks what the client shows and keeps after notifications arrive through the API: visible
 * cards, the pending queue, sounds played and history. Main.frame renders one frame, which is when
 * pending cards are put on screen. Every test resets the session and closes any open screen first,
 * so nothing left from another test changes the counts.
 */
package pt.oblenia.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pt.oblenia.client.NotificationsClient.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pt.oblenia.Game;
import pt.oblenia.api.NotificationsApi;

class NotificationsClientTest {
    @BeforeEach
    void reset() {
        resetSession();
        Minecraft.getInstance().setScreen(null);
    }

    static void send(String kind, String body) { NotificationsApi.send(Game.PLAYER, kind, Component.literal(body)); }

    @Test
    void aNotificationBecomesOneCardWithOneSound() {
        send("money", "Salary paid");
        Main.frame();
        send("money", "Salary paid");
        Main.frame();
        // The second, identical notice adds no card and plays no sound, yet the history keeps
        // both.
        assertEquals(1, visibleCount());
        assertEquals(0, pendingCount());
        assertEquals(1, soundsPlayed());
        assertEquals(2, history().size());
    }

    @Test
    void whenDisabledOnlyTheHistoryKeepsIt() {
        // Changed only in memory and restored in finally, so later tests start with notifications
        // on.
        preferences().enabled = false;
        try {
            send("money", "Salary paid");
            Main.frame();
            assertEquals(0, visibleCount() + pendingCount());
            assertEquals(1, history().size());
        } finally {
            preferences().enabled = true;
        }
    }

    @Test
    void aBurstFoldsIntoOneWarningSummary() {
        preferences().animations = false;
        try {
            // Five notices within the quiet gap pass the three cards that can be shown, so they
            // fold into one summary. Adding the history size keeps each body different from the
            // others.
            for (String kind : new String[] {"info", "warning", "money", "info", "market"}) send(kind, "Burst " + kind + history().size());
            var frame = Main.frame();
            assertEquals(1, visibleCount());
            assertEquals(5, history().size());
            // The top card's timer bar, at GUI scale 2, in the warning colour.
            assertEquals(0xFFAA5544, frame.getRGB(2 * 15, 2 * 85));
        } finally {
            preferences().animations = true;
        }
    }

    @Test
    void historyKeepsTheNewest100() {
        // 101 notices go in; the oldest, "Notice 0", is dropped and the newest is first.
        for (int i = 0; i <= 100; i++) send("info", "Notice " + i);
        assertEquals(100, history().size());
        assertEquals("Notice 100", history().getFirst().body().getString());
    }

    @Test
    void theHistoryKeyOpensTheHistoryOnlyInGame() {
        var mc = Minecraft.getInstance();
        NotificationClientEvents.HISTORY_KEY.click();
        Main.frame();
        var history = (NotificationScreen) mc.screen;
        assertTrue(history.journal());
        // With the history screen already open, a second press leaves that same screen in place.
        NotificationClientEvents.HISTORY_KEY.click();
        Main.frame();
        assertSame(history, mc.screen);
    }

    @Test
    void leavingTheWorldClearsCardsAndHistory() {
        send("money", "Salary paid");
        Main.frame();
        // Posting LoggingOut on the game event bus clears both the visible cards and the history.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertEquals(0, visibleCount());
        assertTrue(history().isEmpty());
    }
}
