/*
 * Checks that kind trims and lowercases its input, and falls back to info for unknown or null
 * kinds.
 */
package pt.oblenia.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NotificationRulesTest {
    @Test
    void kindIsAKnownKindOrInfo() {
        assertEquals("money", NotificationRules.kind("money"));
        assertEquals("warning", NotificationRules.kind("  WARNING "));
        assertEquals("info", NotificationRules.kind("dragons"));
        assertEquals("info", NotificationRules.kind(null));
    }
}
