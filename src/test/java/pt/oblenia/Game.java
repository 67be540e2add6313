package pt.oblenia;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;

/** The mod, loaded once by the host's start in a fresh game directory: the player of its world, and the client. */
public final class Game {
    /**
     * Named by nanoTime, so each run starts without files saved by an earlier run.
     */
    public static final ServerPlayer PLAYER = Main.load(new File("target/test-run-" + System.nanoTime()));
    public static final Minecraft MC = Minecraft.getInstance();

    private Game() {}
}
