/*
 * Registers the four key bindings that ClientInputHandler polls, so they appear in the controls
 * menu and receive presses.
 */
package ua.tordaro.echoesofadventure_compass.events;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ua.tordaro.echoesofadventure_compass.util.Keybinds;

/**
 * RegisterKeyMappingsEvent is a mod-bus event, hence the MOD bus here rather than the Forge bus
 * used by the other client handlers.
 */
@Mod.EventBusSubscriber(modid = "echoesofadventure_compass", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientRegistryEvents {
    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent e) {
        e.register(Keybinds.OPEN_WAYPOINTS_KEY);
        e.register(Keybinds.CREATE_WAYPOINT);
        e.register(Keybinds.TOGGLE_SHOW_WAYPOINTS_IN_COMPASS);
        e.register(Keybinds.TOGGLE_SHOW_WAYPOINTS_IN_WORLD);
    }
}
