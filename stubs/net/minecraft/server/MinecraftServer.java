// Stand-in for Minecraft's server: its thread and its players.
package net.minecraft.server;

import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    /**
     * This is whichever thread built it, unlike Minecraft, whose server is given its thread.
     */
    private final Thread thread = Thread.currentThread();
    private final PlayerList playerList = new PlayerList();

    public boolean isSameThread() { return Thread.currentThread() == thread; }
    public PlayerList getPlayerList() { return playerList; }
}
