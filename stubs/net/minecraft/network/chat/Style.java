// Stand-in for Minecraft's text style: only boldness.
package net.minecraft.network.chat;

public record Style(boolean bold) {
    public static final Style EMPTY = new Style(false);
    public Style withBold(Boolean bold) { return new Style(Boolean.TRUE.equals(bold)); }
}
