// Stand-in for the game's client start: loads the oblenia mod as NeoForge does, opens a single-player world,
// sends each pair of arguments KIND TEXT as a notification, and saves the HUD, history and settings frames as pictures.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.Window;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import pt.oblenia.ObleNiaMod;
import pt.oblenia.api.NotificationsApi;
import pt.oblenia.client.NotificationClientEvents;
import pt.oblenia.client.NotificationsClient;

public final class Main {
    private static final List<KeyMapping> KEYS = new ArrayList<>();
    private static final List<LayeredDraw.Layer> LAYERS = new ArrayList<>();

    private Main() {}

    /**
     * Minecraft's own main parses launch options and hands over to the game loop. This run ends
     * once three pictures are saved: the HUD after 60 frames with a 16 ms sleep between them,
     * about a second of display, then a frame after each registered key is pressed once, then a
     * frame with the mod's config screen open.
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        ServerPlayer player = load(new File("run"));
        // A last argument without a partner is ignored, because the loop needs i + 1 inside the
        // array.
        for (int i = 0; i + 1 < args.length; i += 2) NotificationsApi.send(player, args[i], Component.literal(args[i + 1]));
        BufferedImage hud = null;
        for (int i = 0; i < 60; i++, Thread.sleep(16)) hud = frame();
        save(hud, "hud");
        KEYS.forEach(KeyMapping::click);
        save(frame(), "history");
        Minecraft mc = Minecraft.getInstance();
        ModContainer mod = ModList.get().getModContainerById("oblenia").orElseThrow();
        mc.setScreen(mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null));
        save(frame(), "settings");
    }

    /** Loads the mod as NeoForge does, then opens a single-player world in the game directory; returns the server's player. */
    public static ServerPlayer load(File gameDirectory) {
        Minecraft mc = new Minecraft(gameDirectory);
        IEventBus bus = BusBuilder.builder().build();
        ModList.get().mods.put(ObleNiaMod.class.getAnnotation(Mod.class).value(), new ModContainer());
        new ObleNiaMod(bus);
        for (Class<?> subscriber : List.of(NotificationClientEvents.class, NotificationsClient.class))
            (subscriber.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD ? bus : NeoForge.EVENT_BUS).register(subscriber);
        bus.post(new RegisterPayloadHandlersEvent());
        KEYS.addAll(bus.post(new RegisterKeyMappingsEvent()).keys);
        LAYERS.addAll(bus.post(new RegisterGuiLayersEvent()).layers);
        bus.post(new FMLClientSetupEvent());
        mc.runAllTasks();

        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server, new ServerGamePacketListenerImpl(PayloadRegistrar.TO_CLIENT.keySet()));
        server.getPlayerList().getPlayers().add(player);
        mc.player = new LocalPlayer();
        mc.level = new ClientLevel();
        return player;
    }

    /** One frame: a client tick and its queued tasks, then the HUD layers and the open screen, at GUI scale 2. */
    public static BufferedImage frame() {
        Minecraft mc = Minecraft.getInstance();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        mc.runAllTasks();
        Window window = mc.getWindow();
        BufferedImage image = new BufferedImage(window.getGuiScaledWidth() * 2, window.getGuiScaledHeight() * 2, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics graphics = new GuiGraphics(image, 2);
        graphics.fill(0, 0, window.getGuiScaledWidth(), window.getGuiScaledHeight(), 0xFF6A8FBF);
        LAYERS.forEach(layer -> layer.render(graphics, DeltaTracker.ZERO));
        if (mc.screen != null) mc.screen.render(graphics, -1, -1, 0);
        return image;
    }

    private static void save(BufferedImage image, String name) throws IOException {
        File file = new File(Minecraft.getInstance().gameDirectory, "screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
