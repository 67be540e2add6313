/*
 * Drives one NotificationBurst with explicit timestamps through a full burst, then checks the
 * staleness bound at its exact edge.
 */
package pt.oblenia.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pt.oblenia.domain.NotificationBurst.Action.INDIVIDUAL;
import static pt.oblenia.domain.NotificationBurst.Action.REFRESH;
import static pt.oblenia.domain.NotificationBurst.Action.SUMMARIZE;

import org.junit.jupiter.api.Test;

import pt.oblenia.domain.NotificationBurst.Result;

class NotificationBurstTest {
    @Test
    void aBurstIsShownThenSummarizedThenRefreshed() {
        var burst = new NotificationBurst();
        long t = 1_000;
        // Gaps of 100 ms keep group 1, and totals 1 to 3 are shown one card each.
        for (int i = 1; i <= 3; i++) assertEquals(new Result(INDIVIDUAL, 1, i), burst.receive(t += 100));
        assertEquals(new Result(SUMMARIZE, 1, 4), burst.receive(t += 100));
        // A gap of exactly QUIET_GAP_MS still joins the burst, because receive starts a new group
        // only when the gap is strictly longer.
        assertEquals(new Result(REFRESH, 1, 5), burst.receive(t += NotificationBurst.QUIET_GAP_MS));
        // A gap of 1,501 ms starts group 2.
        assertEquals(new Result(INDIVIDUAL, 2, 1), burst.receive(t += NotificationBurst.QUIET_GAP_MS + 1));
        burst.clear();
        // clear set the total to zero, so even at the same time t the next notice starts group 3.
        assertEquals(new Result(INDIVIDUAL, 3, 1), burst.receive(t));

        // The check is strictly greater, so exactly 17,340 ms after receipt is not yet stale.
        assertFalse(NotificationBurst.stale(t, t + NotificationBurst.STALE_AFTER_MS));
        assertTrue(NotificationBurst.stale(t, t + NotificationBurst.STALE_AFTER_MS + 1));
    }
}
