package pt.oblenia.domain;

import pt.oblenia.client.CardLayout;

/** Notifications that each come within a short quiet gap of the one before form a burst; too many become one summary card. */
public final class NotificationBurst {
    public enum Action { INDIVIDUAL, SUMMARIZE, REFRESH }
    public record Result(Action action, long group, int total) {}

    public static final long QUIET_GAP_MS = 1_500L;
    /** The longest display: 15 seconds, then the 340 ms exit. */
    public static final long LONGEST_DISPLAY_MS = 15_340L;
    /** Older cards can no longer be on screen: a card kept waiting while a screen was open is dropped, not shown late. */
    public static final long STALE_AFTER_MS = LONGEST_DISPLAY_MS + 2_000L;

    private long group, lastMs;
    private int total;

    public Result receive(long nowMs) {
        if (total == 0 || nowMs - lastMs > QUIET_GAP_MS) { group++; total = 0; }
        lastMs = nowMs;
        total++;
        Action action = total <= CardLayout.MAX_VISIBLE ? Action.INDIVIDUAL : total == CardLayout.MAX_VISIBLE + 1 ? Action.SUMMARIZE : Action.REFRESH;
        return new Result(action, group, total);
    }

    public void clear() { total = 0; }

    public static boolean stale(long receivedAtMs, long nowMs) { return nowMs - receivedAtMs > STALE_AFTER_MS; }
}
