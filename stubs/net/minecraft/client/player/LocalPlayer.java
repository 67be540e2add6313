// Stand-in for Minecraft's client player: chat messages go to the log.
package net.minecraft.client.player;

import com.mojang.logging.LogUtils;

import net.minecraft.network.chat.Component;

public class LocalPlayer {
    public void displayClientMessage(Component message, boolean overlay) { LogUtils.getLogger().info("[CHAT] {}", message.getString()); }
}
