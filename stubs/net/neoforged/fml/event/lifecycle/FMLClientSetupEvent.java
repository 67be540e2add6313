// Stand-in for the loader's client setup event: enqueued work runs on the client thread.
package net.neoforged.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
    public CompletableFuture<Void> enqueueWork(Runnable work) { return CompletableFuture.runAsync(work, Minecraft.getInstance()::execute); }
}
