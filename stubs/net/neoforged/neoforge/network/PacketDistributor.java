// Stand-in for NeoForge's packet sending: hands each payload, in memory, to the client's handler of its type, as a single-player world does.
package net.neoforged.neoforge.network;

import java.util.stream.Stream;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    @SuppressWarnings("unchecked")
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        for (CustomPacketPayload p : Stream.concat(Stream.of(payload), Stream.of(payloads)).toList()) {
            if (!player.connection.hasChannel(p.type())) throw new UnsupportedOperationException("The client has no channel " + p.type().id());
            ((IPayloadHandler<CustomPacketPayload>) PayloadRegistrar.TO_CLIENT.get(p.type())).handle(p, new IPayloadContext() {});
        }
    }
}
