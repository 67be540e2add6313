/*
 * Defines the one payload the server sends to show a notification: a kind string, a title and a
 * body as chat components, under the id oblenia:show. Its codec writes the kind as UTF-8 text and
 * then both components in field order, and reads them back into a Show through its constructor.
 */
package pt.oblenia.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public final class NotificationPackets {
    private NotificationPackets() {}

    /** Server to client: show a notification. */
    public record Show(String kind, Component title, Component body) implements CustomPacketPayload {
        /**
         * NotificationNetwork looks up this type on a player's connection to decide whether that
         * player's client can receive notifications.
         */
        public static final Type<Show> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("oblenia", "show"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Show> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, Show::kind, ComponentSerialization.STREAM_CODEC, Show::title,
                ComponentSerialization.STREAM_CODEC, Show::body, Show::new);

        @Override public Type<Show> type() { return TYPE; }
    }
}
