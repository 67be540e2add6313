/*
 * Entry point for the "oblenia" mod, which only registers the notification network setup on the
 * mod event bus passed to its constructor.
 */
package pt.oblenia;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

import pt.oblenia.network.NotificationNetwork;

@Mod("oblenia")
public final class ObleNiaMod {
    public static final Logger LOGGER = LogUtils.getLogger();

    public ObleNiaMod(IEventBus bus) {
        bus.addListener(NotificationNetwork::register);
    }
}
