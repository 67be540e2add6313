// Stand-in for Minecraft's text that a font can split.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
