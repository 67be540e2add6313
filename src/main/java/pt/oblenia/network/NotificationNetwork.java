/*
 * Registers the Show payload as optional under a network version string built from
 * NotificationsApi.VERSION. On the client, each received Show goes to NotificationsClient.receive
 * with its kind, title and body. The server side gets a check for whether a player's connection
 * announced the Show channel, and a helper that sends any payload to one player.
 */
package pt.oblenia.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import pt.oblenia.api.NotificationsApi;
import pt.oblenia.client.NotificationsClient;

public final class NotificationNetwork {
    private NotificationNetwork() {}

    /** Optional, so that players without the mod can still join. */
    public static void register(RegisterPayloadHandlersEvent event) {
        event.registrar(String.valueOf(NotificationsApi.VERSION)).optional().playToClient(NotificationPackets.Show.TYPE,
                NotificationPackets.Show.STREAM_CODEC, (show, context) -> NotificationsClient.receive(show.kind(), show.title(), show.body()));
    }

    /**
     * Optional registration lets players without the mod join, so this lets callers tell which
     * players announced the Show channel.
     */
    public static boolean supported(ServerPlayer player) { return player.connection.hasChannel(NotificationPackets.Show.TYPE); }

    public static void send(ServerPlayer player, CustomPacketPayload payload) { PacketDistributor.sendToPlayer(player, payload); }
}
