/*
 * Tests the server-side send and broadcast calls end to end. Each call passes through the
 * in-memory PacketDistributor stub to NotificationsClient, and the tests then read that client's
 * history and pending count. That client state is static and shared by every test, so it is reset
 * before each one. Extra players get connections that announce either every channel registered for
 * the client or none, which separates clients that have the mod from clients that do not.
 */
package pt.oblenia.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pt.oblenia.Game;
import pt.oblenia.client.NotificationsClient;

class NotificationsApiTest {
    /**
     * The server of the one player the host loads; the extra players built below attach to it.
     */
    private static final MinecraftServer SERVER = Game.PLAYER.getServer();

    @BeforeEach
    void reset() { NotificationsClient.resetSession(); }

    /**
     * The channel set decides whether a player counts as having the mod, because the
     * PacketDistributor stub checks hasChannel before it hands over a payload and throws if the
     * channel is missing.
     */
    private static ServerPlayer player(Set<CustomPacketPayload.Type<?>> channels) { return new ServerPlayer(SERVER, new ServerGamePacketListenerImpl(channels)); }

    @Test
    void sendTitlesTheNotificationWithItsKind() {
        assertTrue(NotificationsApi.send(Game.PLAYER, "money", Component.literal("Salary paid")));
        assertTrue(NotificationsApi.send(Game.PLAYER, "dragons", Component.literal("Seen in the north")));
        // The history lists the newest entry first: index 0 is the "dragons" notice sent second,
        // and index 1 is the money notice.
        var history = NotificationsClient.history();
        assertEquals(Component.translatable("notification.oblenia.kind.info"), history.get(0).title());
        assertEquals("Money", history.get(1).title().getString());
        assertEquals("Salary paid", history.get(1).body().getString());
        // No frame has run yet, so both notifications are still waiting to be shown.
        assertEquals(2, NotificationsClient.pendingCount());
    }

    @Test
    void sendKeepsTheCallersTitle() {
        assertTrue(NotificationsApi.send(Game.PLAYER, "market", Component.literal("Wheat"), Component.literal("Prices are up")));
        // getFirst is the newest entry; the explicit title replaces the default title for its
        // kind, while the kind itself is kept.
        var entry = NotificationsClient.history().getFirst();
        assertEquals("market", entry.kind());
        assertEquals("Wheat", entry.title().getString());
    }

    @Test
    void broadcastReachesThePlayersWithTheMod() {
        // The first player announces every payload type the registrar holds for the client, and
        // the second announces none.
        var players = List.of(player(PayloadRegistrar.TO_CLIENT.keySet()), player(Set.of()));
        // The players are added straight to the server's live list and removed in finally, so
        // later broadcasts do not reach them.
        SERVER.getPlayerList().getPlayers().addAll(players);
        try {
            assertEquals(2, NotificationsApi.broadcast(SERVER, "treasury", Component.literal("Taxes collected")));
            // Every delivery lands in the same in-memory client, so the history size matches the
            // count that broadcast returns.
            assertEquals(2, NotificationsClient.history().size());
        } finally {
            SERVER.getPlayerList().getPlayers().removeAll(players);
        }
    }

    @Test
    void refusesMissingPlayersClientsWithoutTheModAndOtherThreads() {
        assertFalse(NotificationsApi.send(null, "info", Component.literal("x")));
        assertFalse(NotificationsApi.send(player(Set.of()), "info", Component.literal("x")));
        // supplyAsync runs off the thread that built the server, so the stub's isSameThread is
        // false and the call is refused.
        assertFalse(CompletableFuture.supplyAsync(() -> NotificationsApi.send(Game.PLAYER, "info", Component.literal("x"))).join());
        assertEquals(0, CompletableFuture.supplyAsync(() -> NotificationsApi.broadcast(SERVER, "info", Component.literal("x"))).join());
        // Drains queued client tasks, so anything the refused calls had scheduled would already
        // show up in the checks below.
        Minecraft.getInstance().runAllTasks();
        assertTrue(NotificationsClient.history().isEmpty());
        assertEquals(0, NotificationsClient.pendingCount());
    }
}
