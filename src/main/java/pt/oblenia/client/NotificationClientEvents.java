/*
 * Client-only mod-bus hooks that wire the notification UI into the game. They register the history
 * key (default N), add a GUI layer drawn above all others that passes the scaled window size to
 * NotificationsClient.render every frame, and register NotificationScreen as the mod's config
 * screen, opened on the settings tab. The key mapping is a shared static that NotificationScreen
 * also reads to show the current binding.
 */
package pt.oblenia.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@EventBusSubscriber(modid = "oblenia", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class NotificationClientEvents {
    public static final KeyMapping HISTORY_KEY = new KeyMapping(
            "key.oblenia.history", InputConstants.KEY_N, "key.categories.oblenia");

    @SubscribeEvent
    public static void keys(RegisterKeyMappingsEvent event) { event.register(HISTORY_KEY); }

    @SubscribeEvent
    public static void layers(RegisterGuiLayersEvent event) {
        // The layer ignores the graphics callback's own sizing and reads the current window, so
        // cards follow GUI-scale and resize changes.
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("oblenia", "notifications"),
                (g, delta) -> {
                    Window w = Minecraft.getInstance().getWindow();
                    NotificationsClient.render(g, w.getGuiScaledWidth(), w.getGuiScaledHeight());
                });
    }

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // The registration is queued onto the main thread during client setup; orElseThrow fails
        // setup if the "oblenia" container is missing.
        event.enqueueWork(() -> ModList.get().getModContainerById("oblenia").orElseThrow()
                .registerExtensionPoint(IConfigScreenFactory.class, (container, parent) -> new NotificationScreen(parent, false)));
    }
}
