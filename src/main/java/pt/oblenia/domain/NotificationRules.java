package pt.oblenia.domain;

import java.util.Locale;
import java.util.Set;

/** Rules for the notifications that other mods send. */
public final class NotificationRules {
    /** The kinds that the theme draws and the language file titles. */
    private static final Set<String> KINDS = Set.of("money", "reward", "contract", "election", "market", "salary", "treasury", "warning", "info");

    private NotificationRules() {}

    public static String kind(String kind) {
        String k = kind == null ? "" : kind.trim().toLowerCase(Locale.ROOT);
        return KINDS.contains(k) ? k : "info";
    }
}
