/*
 * Server-side entry point for sending notification popups to players. A short send derives a
 * translated title from the kind, and the full send checks the player, thread and client support
 * before posting a Show packet through NotificationNetwork. broadcast repeats the short send for
 * every online player and counts the successes. Every failure comes back as false or a lower
 * count, never as an exception.
 */
package pt.oblenia.api;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import pt.oblenia.domain.NotificationRules;
import pt.oblenia.network.NotificationNetwork;
import pt.oblenia.network.NotificationPackets;

/** Public entry point for sending notifications to players. */
public final class NotificationsApi {
    public static final int VERSION = 1;
    private NotificationsApi() {}

    /**
     * The kind is passed through NotificationRules.kind first, so the title key and the packet use
     * the same resolved kind.
     */
    public static boolean send(ServerPlayer player, String kind, Component body) {
        String safeKind = NotificationRules.kind(kind);
        return send(player, safeKind,
                Component.translatable("notification.oblenia.kind." + safeKind), body);
    }

    public static boolean send(ServerPlayer player, String kind, Component title, Component body) {
        try {
            // Sends only from the server thread and only to clients that NotificationNetwork
            // reports as supported, so callers on other threads simply get false.
            if (player == null || player.getServer() == null || !player.getServer().isSameThread()
                    || !NotificationNetwork.supported(player)) return false;
            NotificationNetwork.send(player, new NotificationPackets.Show(kind, title, body));
            return true;
        } catch (RuntimeException | LinkageError ignored) {
            return false;
        }
    }

    /**
     * Returns how many players were reached; it is 0 when called off the server thread or with a
     * null server.
     */
    public static int broadcast(MinecraftServer server, String kind, Component body) {
        if (server == null || !server.isSameThread()) return 0;
        int sent = 0;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (send(player, kind, body)) sent++;
        }
        return sent;
    }
}
