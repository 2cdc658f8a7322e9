/*
 * Client handlers for sharing waypoints through chat and for the mod's key bindings. An incoming
 * chat line containing an "[EOAC:" marker is rebuilt to show the waypoint name in its colour,
 * followed by an add button that suggests "/eoac <data>". Sending that text is caught either as
 * outgoing chat or through the registered client command, and both paths open the import screen
 * with the data. Key presses open the list, toggle compass or world display, or open a create
 * screen at the player's position.
 */
package ua.tordaro.echoesofadventure_compass.events;

import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ua.tordaro.echoesofadventure_compass.config.Config;
import ua.tordaro.echoesofadventure_compass.enums.Colors;
import ua.tordaro.echoesofadventure_compass.gui.screens.WaypointScreen;
import ua.tordaro.echoesofadventure_compass.gui.screens.WaypointsListScreen;
import ua.tordaro.echoesofadventure_compass.util.Constants;
import ua.tordaro.echoesofadventure_compass.util.Keybinds;

@Mod.EventBusSubscriber(modid = "echoesofadventure_compass", value = Dist.CLIENT)
public class ClientInputHandler {
    /**
     * The trailing space is part of the match, so "/eoac" with nothing after it is not caught by
     * onClientChat.
     */
    private static final String CHAT_COMMAND = "/eoac ";
    /**
     * The marker's data runs from just after this prefix to the next "]".
     */
    private static final String PREFIX = "[EOAC:";

    @SubscribeEvent
    public static void onChatReceived(ClientChatReceivedEvent event) {
        // getString flattens the message to plain text, so any styling around the marker is lost
        // when the line is rebuilt.
        String rawText = event.getMessage().getString();

        if (!rawText.contains(PREFIX)) {
            return;
        }

        processWaypointChatMessage(event, rawText);
    }

    @SubscribeEvent
    public static void onClientChat(ClientChatEvent event) {
        if (event.getMessage().startsWith(CHAT_COMMAND)) {
            // For example, "/eoac Home;..." yields the data "Home;...".
            String data = event.getMessage().substring(CHAT_COMMAND.length());
            // Cancelling keeps the typed text from being sent on as a chat message.
            event.setCanceled(true);

            // The screen is opened through the client's execute queue rather than directly inside
            // the chat event.
            Minecraft.m_91087_().execute(() -> {
                WaypointScreen.openImportScreen(data);
            });
        }
    }

    @SubscribeEvent
    public static void registerClientCommands(RegisterClientCommandsEvent event) {
        // The greedy argument takes the whole rest of the line, spaces and semicolons included, as
        // the data.
        event.getDispatcher().register(
                Commands.m_82127_("eoac")
                        .then(Commands.m_82129_("data", StringArgumentType.greedyString())
                                .executes(context -> {
                                    String data = StringArgumentType.getString(context, "data");
                                    Minecraft.m_91087_().execute(() -> {
                                        WaypointScreen.openImportScreen(data);
                                    });
                                    // Returning 1 reports success to Brigadier.
                                    return 1;
                                })
                        )
        );
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Key presses are ignored while no player exists.
        if (Minecraft.m_91087_().f_91074_ == null) return;

        // Each binding is checked separately, so several actions can run in the same key event.
        if (Keybinds.OPEN_WAYPOINTS_KEY.m_90859_())
            Minecraft.m_91087_().m_91152_(new WaypointsListScreen());

        if (Keybinds.TOGGLE_SHOW_WAYPOINTS_IN_COMPASS.m_90859_())
            Config.toggleShowWaypointsInCompass();

        if (Keybinds.TOGGLE_SHOW_WAYPOINTS_IN_WORLD.m_90859_())
            Config.toggleShowWaypointsInWorld();

        if (Keybinds.CREATE_WAYPOINT.m_90859_())
            openCreateWaypointScreen();
    }

    // Replaces the shared waypoint marker with the coloured name and an "add" button
    private static void processWaypointChatMessage(ClientChatReceivedEvent event, String rawText) {
        MutableComponent newComponent = Component.m_237119_();
        int startIndex = rawText.indexOf(PREFIX);
        // The search for "]" starts at the prefix, so a bracket earlier in the line is not taken
        // as the end.
        int endIndex = rawText.indexOf("]", startIndex);

        if (startIndex == -1 || endIndex == -1) {
            return;
        }

        // For "Hi [EOAC:Home;...] bye" this gives dataPart "Home;...", before "Hi " and after "
        // bye".
        String dataPart = rawText.substring(startIndex + PREFIX.length(), endIndex);
        String before = rawText.substring(0, startIndex);
        String after = rawText.substring(endIndex + 1);

        try {
            String[] parts = dataPart.split(";");
            String wpName = parts[0];

            // Field seven (index 6) holds the colour index; white is used when there are fewer
            // fields. A non-number throws and is caught below.
            int colorIndex = parts.length > 6 ? Integer.parseInt(parts[6]) : Colors.WHITE.getIndex();
            int color = Colors.getByIndex(colorIndex).argb();

            // SUGGEST_COMMAND puts "/eoac <data>" in the chat box without running it; once the
            // user sends it, onClientChat opens the import screen.
            MutableComponent btn = net.minecraft.network.chat.Component
                    .m_237115_("gui.echoesofadventure_compass.text.chat.add")
                    .m_130938_(s -> s
                            .m_178520_(Colors.GREEN.argb)
                            .m_131136_(true)
                            .m_131142_(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, CHAT_COMMAND + dataPart))
                            .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237115_("gui.echoesofadventure_compass.text.chat.click")))
                    );

            // Only the first marker is replaced; any later marker stays inside after as plain
            // text.
            newComponent.m_130946_(before)
                    .m_7220_(Component.m_237113_(wpName).m_130938_(s -> s.m_178520_(color)))
                    .m_130946_(" ").m_7220_(btn)
                    .m_130946_(after);

            event.setMessage(newComponent);
        } catch (Exception e) {
            // On any parse failure the original message is shown unchanged and only a warning is
            // logged.
            Constants.LOGGER.warn("Failed to parse waypoint chat message: {}", e.getMessage());
        }
    }

    private static void openCreateWaypointScreen() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        // The create screen is pre-filled with the player's current position and dimension and a
        // translated default name.
        Minecraft.m_91087_().m_91152_(new WaypointScreen(
                null,
                WaypointScreen.TypeWaypoint.CREATE,
                player.m_20183_(),
                player.m_9236_().m_46472_(),
                Component.m_237115_("gui.echoesofadventure_compass.text.new_waypoint").getString(),
                null
        ));
    }
}
