// Stand-in for Minecraft's GUI element that takes input.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {}
