// Stand-in for Minecraft's packet buffer: payloads travel in memory here, so it holds nothing.
package net.minecraft.network;

public class RegistryFriendlyByteBuf {}
