// Stand-in for Minecraft's sound engine: logs which sound played.
package net.minecraft.client.sounds;

import com.mojang.logging.LogUtils;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public void play(SoundInstance sound) { LogUtils.getLogger().info("Sound played: {}", sound); }
}
