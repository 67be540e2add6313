// Stand-in for Minecraft's key codes (GLFW's, which are ASCII for letters).
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_N = 78;
}
