/*
 * Pure layout math for notification cards: a clamped card width, how many cards fit vertically,
 * the x and y of each stacked slot for a position name, and a cubic ease-out used for animation.
 */
package pt.oblenia.client;

/** Screen math for placing notification cards. */
public final class CardLayout {
    public static final int HEIGHT = 78;
    public static final int GAP = 7;
    public static final int MAX_VISIBLE = 3;

    private CardLayout() {}

    public static int width(int width) {
        // Card width is the screen width minus 20, kept between 120 and 278; for example 100 gives
        // 120 and 400 gives 278.
        return Math.max(120, Math.min(278, width - 20));
    }

    public static int visible(int height) {
        // One extra GAP is added because the last card needs no gap after it; for example height
        // 240 gives 205 / 85 = 2 cards, and the result is clamped to 1..3.
        int available = height - 42 + GAP;
        return Math.clamp(available / (HEIGHT + GAP), 1, MAX_VISIBLE);
    }

    /** LEFT sits 10 from the left edge; RIGHT sits 10 from the right edge. */
    public static int x(int width, int cardWidth, String position) {
        if (position.endsWith("LEFT")) return 10;
        // Matching is by suffix, so any position name ending in CENTER is centered, and names that
        // match neither suffix go to the right.
        if (position.endsWith("CENTER")) return (width - cardWidth) / 2;
        return width - cardWidth - 10;
    }

    public static int y(int height, int slot, String position) {
        // Bottom stacks grow upward from 42 above the bottom edge, and top stacks grow downward
        // from 12; slot 1 at the top gives y = 97.
        return position.startsWith("BOTTOM")
                ? height - HEIGHT - 42 - slot * (HEIGHT + GAP)
                : 12 + slot * (HEIGHT + GAP);
    }

    public static double ease(double value) {
        // Cubic ease-out with input clamped to 0..1, so 0.5 gives 0.875.
        double t = Math.clamp(value, 0.0, 1.0);
        return 1.0 - Math.pow(1.0 - t, 3.0);
    }
}
