/*
 * Turns incoming notifications into on-screen cards and a session history, all held in static
 * state that is only used on the client thread. receive records each entry in a newest-first
 * history of at most 100 and merges exact repeats into an existing card's counter. Otherwise
 * NotificationBurst decides whether to queue an individual card, replace the burst's cards with
 * one summary, or refresh that summary. render moves queued cards into the visible list up to the
 * screen's capacity, ages them by frame time, animates them in and out and draws them through
 * NotificationTheme. Logging out clears everything, and the tick handler opens the history screen
 * on its key.
 */
package pt.oblenia.client;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import pt.oblenia.domain.NotificationBurst;

@EventBusSubscriber(modid = "oblenia", value = Dist.CLIENT)
public final class NotificationsClient {
    private static NotificationPreferences preferences;

    public record Entry(String kind, Component title, Component body, String time) {}
    /**
     * entry is replaced in place when a burst summary is refreshed; age counts milliseconds of
     * display, while receivedAtMs drives staleness regardless of display.
     */
    private static final class Card {
        Entry entry;
        double age;
        int count = 1;
        final long burst;
        final long receivedAtMs;
        final boolean summary;

        Card(Entry entry, long burst, long receivedAtMs, boolean summary) {
            this.entry = entry;
            this.burst = burst;
            this.receivedAtMs = receivedAtMs;
            this.summary = summary;
        }
    }

    private static final ArrayDeque<Entry> HISTORY = new ArrayDeque<>();
    /**
     * Cards waiting for a slot, capped at MAX_PENDING; when full, receive drops the oldest and
     * render drops the newest.
     */
    private static final ArrayDeque<Card> PENDING = new ArrayDeque<>();
    private static final List<Card> VISIBLE = new ArrayList<>();
    private static final NotificationBurst BURST = new NotificationBurst();
    private static final int MAX_PENDING = 3;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * lastFrame is the previous render's nanoTime, with 0 meaning no previous frame so the next
     * delta is 0; lastSound is in milliseconds.
     */
    private static long lastFrame, lastSound;
    private static int soundsPlayed;
    /**
     * Set when any entry of the current burst was a warning, so its summary card takes the warning
     * look.
     */
    private static boolean burstWarning;

    private NotificationsClient() {}
    public static NotificationPreferences preferences() {
        if (preferences == null) preferences = NotificationPreferences.load();
        return preferences;
    }
    public static List<Entry> history() { return List.copyOf(HISTORY); }
    public static int pendingCount() { return PENDING.size(); }
    public static int visibleCount() { return VISIBLE.size(); }
    public static int soundsPlayed() { return soundsPlayed; }
    public static void clearHistory() { HISTORY.clear(); }
    /**
     * Zeroing lastFrame makes the next frame age cards by 0 rather than by the time since the last
     * render.
     */
    public static void clearCards() { PENDING.clear(); VISIBLE.clear(); BURST.clear(); burstWarning = false; lastFrame = 0; }
    public static void resetSession() { clearCards(); clearHistory(); lastSound = 0; soundsPlayed = 0; }

    @SubscribeEvent
    public static void disconnected(ClientPlayerNetworkEvent.LoggingOut event) { resetSession(); }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) {
        var mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) {
            return;
        }
        // Every queued press is consumed so none carry over, but the screen opens only when no
        // other screen is showing.
        while (NotificationClientEvents.HISTORY_KEY.consumeClick())
            if (mc.screen == null)
                mc.setScreen(new NotificationScreen(null, true));
    }

    public static void receive(String kind, Component title, Component body) {
        var mc = Minecraft.getInstance();
        // Calls from other threads are re-posted to the client thread, so the static collections
        // are only touched there.
        if (!mc.isSameThread()) {
            mc.execute(() -> receive(kind, title, body));
            return;
        }
        if (mc.player == null || mc.level == null) {
            return;
        }
        var e = new Entry(kind, title.copy(), body.copy(), LocalTime.now().format(TIME));
        // History is recorded before the enabled check, so entries still reach it while cards are
        // switched off.
        if (preferences().history) {
            HISTORY.addFirst(e);
            while (HISTORY.size() > 100) {
                HISTORY.removeLast();
            }
        }
        if (!preferences().enabled) {
            return;
        }

        // Milliseconds from nanoTime, the same clock as receivedAtMs and the staleness check.
        long now = System.nanoTime() / 1_000_000L;
        discardStaleCards(now);
        // An exact repeat of a non-summary card only bumps its counter, capped at 99, and never
        // reaches the burst tracker, so repeats don't count toward a summary.
        for (var c : VISIBLE) {
            if (!c.summary && same(c.entry, e)) {
                c.count = Math.min(99, c.count + 1);
                return;
            }
        }
        for (var c : PENDING) {
            if (!c.summary && same(c.entry, e)) {
                c.count = Math.min(99, c.count + 1);
                return;
            }
        }

        var burst = BURST.receive(now);
        // A total of 1 marks the first entry of a new burst, dropping the previous burst's warning
        // flag; the |= then keeps it set for the rest of this burst.
        if (burst.total() == 1) {
            burstWarning = false;
        }
        burstWarning |= "warning".equals(kind);
        if (burst.action() == NotificationBurst.Action.INDIVIDUAL) {
            if (PENDING.size() >= MAX_PENDING) {
                PENDING.removeFirst();
            }
            PENDING.addLast(new Card(e, burst.group(), now, false));
            return;
        }

        if (burst.action() == NotificationBurst.Action.SUMMARIZE) {
            // Switching to a summary removes every individual card of this burst, visible or
            // queued, before the single summary card is queued.
            PENDING.removeIf(c -> c.burst == burst.group());
            VISIBLE.removeIf(c -> c.burst == burst.group());
            if (PENDING.size() >= MAX_PENDING) {
                PENDING.removeFirst();
            }
            PENDING.addLast(new Card(summary(e, burst.total()), burst.group(), now, true));
            return;
        }

        // The burst is already summarized: refresh its summary card.
        for (var c : VISIBLE) {
            if (c.summary && c.burst == burst.group()) {
                c.entry = summary(e, burst.total());
            }
        }
        for (var c : PENDING) {
            if (c.summary && c.burst == burst.group()) {
                c.entry = summary(e, burst.total());
            }
        }
    }

    private static Entry summary(Entry latest, int total) {
        Component body;
        if (preferences().history) {
            body = Component.translatable("notification.oblenia.burst.body", NotificationClientEvents.HISTORY_KEY.getTranslatedKeyMessage());
        } else {
            body = Component.translatable("notification.oblenia.burst.no_history");
        }
        // The time shown is that of the newest entry in the burst.
        return new Entry(burstWarning ? "warning" : "info", Component.translatable("notification.oblenia.burst.title", total), body, latest.time());
    }

    private static void discardStaleCards(long now) {
        // Staleness is judged on receive time, so a card can expire while still queued.
        PENDING.removeIf(card -> NotificationBurst.stale(card.receivedAtMs, now));
        VISIBLE.removeIf(card -> NotificationBurst.stale(card.receivedAtMs, now));
    }
    /**
     * Compares plain text, so entries differing only in style count as the same.
     */
    private static boolean same(Entry a, Entry b) { return a.kind.equals(b.kind) && a.title.getString().equals(b.title.getString()) && a.body.getString().equals(b.body.getString()); }
    private static void sound() {
        long now = System.nanoTime() / 1_000_000L;
        // At most one sound per 350 ms; skipped sounds are not counted.
        if (!preferences().sound || now - lastSound < 350L) {
            return;
        }
        Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.EXPERIENCE_ORB_PICKUP, 1.3F, 0.14F));
        lastSound = now;
        soundsPlayed++;
    }

    public static void render(GuiGraphics g, int screenWidth, int screenHeight) {
        var mc = Minecraft.getInstance();
        long now = System.nanoTime();
        discardStaleCards(now / 1_000_000L);
        if (mc.player == null || mc.level == null || mc.screen != null || mc.options.hideGui || !preferences().enabled) {
            // Updating lastFrame while hidden keeps hidden time out of the next delta, so cards
            // don't age behind a screen.
            lastFrame = now;
            return;
        }
        // Elapsed milliseconds, clamped to 100 so a long stall advances each card by at most 100
        // ms.
        double dt = lastFrame == 0 ? 0 : Math.clamp((now - lastFrame) / 1_000_000D, 0, 100);
        lastFrame = now;
        if (mc.isPaused()) {
            dt = 0;
        }

        int max = CardLayout.visible(screenHeight);
        // If the screen got shorter, the lowest cards return to the queue's front with age reset,
        // making room by dropping cards from its back.
        while (VISIBLE.size() > max) {
            var c = VISIBLE.removeLast();
            c.age = 0;
            while (PENDING.size() >= MAX_PENDING) {
                PENDING.removeLast();
            }
            PENDING.addFirst(c);
        }
        while (VISIBLE.size() < max && !PENDING.isEmpty()) {
            VISIBLE.add(PENDING.removeFirst());
            // A sound is attempted for each card that becomes visible.
            sound();
        }

        double show = preferences().seconds * 1000D;
        for (var c : VISIBLE) c.age += dt;
        // A card lives for the configured seconds plus a 340 ms exit; with 5 seconds it is removed
        // at age 5340 ms.
        VISIBLE.removeIf(c -> c.age >= show + 340);

        int width = CardLayout.width(screenWidth), slot = 0;
        String position = preferences().position.name();
        for (var c : VISIBLE) {
            int x = CardLayout.x(screenWidth, width, position), y = CardLayout.y(screenHeight, slot++, position);
            // Entry eases over the first 360 ms and exit over the 340 ms after show; their product
            // slides the card up to width+18 pixels sideways for left or right positions, or 96
            // pixels upward otherwise.
            double enter = CardLayout.ease(c.age / 360), leave = CardLayout.ease((c.age - show) / 340);
            double visibility = preferences().animations ? enter * (1 - leave) : 1;
            int off = (int) ((1 - visibility) * (width + 18));
            if (position.endsWith("LEFT")) x -= off; else if (position.endsWith("RIGHT")) x += off; else y -= (int) ((1 - visibility) * 96);
            g.pose().pushPose();
            // Alpha is twice visibility, so a card is fully opaque once it is halfway in.
            g.setColor(1, 1, 1, (float) Math.clamp(visibility * 2, 0D, 1D));
            // The remaining fraction goes negative during exit; the card clamps it to an empty
            // bar.
            NotificationTheme.card(g, x, y, width, c.entry.kind, c.entry.title, c.entry.body, 1 - c.age / show, c.count);
            g.flush();
            g.setColor(1, 1, 1, 1);
            g.pose().popPose();
        }
    }
}
