// Stand-in for Minecraft's window: 1920 × 1080 at GUI scale 3.
package com.mojang.blaze3d.platform;

public final class Window {
    public int getGuiScaledWidth() { return 640; }
    public int getGuiScaledHeight() { return 360; }
}
