// Stand-in for Minecraft's connection to a player: knows the payload channels that the player's client announced.
package net.minecraft.server.network;

import java.util.Set;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class ServerGamePacketListenerImpl {
    private final Set<CustomPacketPayload.Type<?>> channels;

    public ServerGamePacketListenerImpl(Set<CustomPacketPayload.Type<?>> channels) { this.channels = Set.copyOf(channels); }
    public boolean hasChannel(CustomPacketPayload.Type<?> type) { return channels.contains(type); }
}
