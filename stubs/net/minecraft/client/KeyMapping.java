// Stand-in for Minecraft's key binding; the host presses it with click().
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    private final int key;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) { key = keyCode; }
    public void click() { clickCount++; }
    public Component getTranslatedKeyMessage() { return Component.literal(String.valueOf((char) key)); }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
