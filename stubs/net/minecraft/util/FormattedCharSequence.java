// Stand-in for Minecraft's styled line of text, as the stand-in font splits it.
package net.minecraft.util;

public record FormattedCharSequence(String text, boolean bold) {}
