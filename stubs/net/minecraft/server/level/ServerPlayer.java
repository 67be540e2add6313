// Stand-in for Minecraft's player on the server.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class ServerPlayer {
    private final MinecraftServer server;
    public ServerGamePacketListenerImpl connection;

    public ServerPlayer(MinecraftServer server, ServerGamePacketListenerImpl connection) {
        this.server = server;
        this.connection = connection;
    }

    public MinecraftServer getServer() { return server; }
}
