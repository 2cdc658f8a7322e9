/*
 * Server-side handlers push waypoint data to clients. On login a player receives a mod-check
 * packet, the overworld's global waypoints when they are enabled, and their team list when team
 * icons are enabled. While team icons are enabled, every player in every level also gets a fresh
 * team list every fifteen ticks. A team list holds the player's other online teammates as TEAM
 * waypoints in the team's colour, or is empty when the player has no team. The only shared state
 * is the static tick counter.
 */
package ua.tordaro.echoesofadventure_compass.events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ua.tordaro.echoesofadventure_compass.config.Config;
import ua.tordaro.echoesofadventure_compass.enums.Colors;
import ua.tordaro.echoesofadventure_compass.network.NetworkHandler;
import ua.tordaro.echoesofadventure_compass.network.packet.ServerModCheckPacket;
import ua.tordaro.echoesofadventure_compass.network.packet.SyncGlobalWaypointsPacket;
import ua.tordaro.echoesofadventure_compass.network.packet.SyncTeamWaypointsPacket;
import ua.tordaro.echoesofadventure_compass.util.Constants;
import ua.tordaro.echoesofadventure_compass.waypoints.GlobalWaypointData;
import ua.tordaro.echoesofadventure_compass.waypoints.Waypoint;

@Mod.EventBusSubscriber(modid = "echoesofadventure_compass", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerSyncHandler {
    // Team positions are resent every this many server ticks
    private static final int TEAM_SYNC_INTERVAL = 15;
    /**
     * Counts only end-phase ticks while team icons are enabled, and is never reset.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Skips players whose level has the f_46443_ flag set.
        if (player.m_9236_().f_46443_) return;

        try {
            // The mod-check packet is sent before any data packets.
            NetworkHandler.sendToPlayer(new ServerModCheckPacket(true), player);

            MinecraftServer server = player.m_20194_();
            if (server == null) return;

            // Global waypoints always come from the overworld's saved data, whatever dimension the
            // player is in.
            ServerLevel overworld = server.m_129880_(Level.f_46428_);
            if (overworld != null && Config.SERVER.ENABLE_GLOBAL_WAYPOINTS.get()) {
                GlobalWaypointData data = GlobalWaypointData.get(overworld);
                NetworkHandler.sendToPlayer(new SyncGlobalWaypointsPacket(data.getAllWaypoints()), player);
            }

            if (Config.SERVER.ENABLE_TEAM_ICONS.get()) {
                syncTeamWaypoints(player);
            }

        } catch (Exception e) {
            // A failure skips the remaining sends for this player only; the login itself goes on.
            Constants.LOGGER.error("Error sync for {}: {}", player.m_7755_().getString(), e.getMessage());
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so the counter moves once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!Config.SERVER.ENABLE_TEAM_ICONS.get()) return;

        tickCounter++;
        // Syncs run at counts 15, 30, 45 and so on, which is every 0.75 s at 20 ticks per second.
        if (tickCounter % TEAM_SYNC_INTERVAL != 0) return;

        try {
            for (ServerLevel level : event.getServer().m_129785_()) {
                for (ServerPlayer player : level.m_6907_()) {
                    syncTeamWaypoints(player);
                }
            }
        } catch (Exception e) {
            Constants.LOGGER.error("Error during team waypoint sync: {}", e.getMessage(), e);
        }
    }

    private static void syncTeamWaypoints(ServerPlayer player) {
        try {
            List<Waypoint> teamWaypoints = new ArrayList<>();
            Scoreboard scoreboard = player.m_36329_();
            // The team is looked up by the string from m_6302_; a null result means no team.
            PlayerTeam team = scoreboard.m_83500_(player.m_6302_());

            if (team == null) {
                // An empty list is sent so the client clears team markers it still holds.
                NetworkHandler.sendToPlayer(new SyncTeamWaypointsPacket(Collections.emptyList()), player);
                return;
            }

            // A null team colour value falls back to white's ARGB before being mapped to a palette
            // entry.
            Colors teamColorPalette = Colors.getByArgb(team.m_7414_().m_126665_() != null ? team.m_7414_().m_126665_() : Colors.WHITE.argb);

            for (String memberName : team.m_6809_()) {
                ServerPlayer member = player.f_8924_.m_6846_().m_11255_(memberName);
                // Offline members and the receiving player are skipped, so no one sees a marker
                // for themselves.
                if (member == null || member.m_20148_().equals(player.m_20148_())) continue;

                BlockPos pos = member.m_20183_();
                ResourceKey<Level> dim = member.m_9236_().m_46472_();
                // The member's UUID is used both as the waypoint id and as the last argument, so
                // the same teammate keeps the same id across syncs.
                Waypoint w = new Waypoint(member.m_20148_(), member.m_7755_().getString(), pos, dim, "player_head", teamColorPalette.getIndex(), false, Waypoint.Type.TEAM, member.m_20148_());
                teamWaypoints.add(w);
            }

            NetworkHandler.sendToPlayer(new SyncTeamWaypointsPacket(teamWaypoints), player);

        } catch (Exception e) {
            // Errors are caught per player, so one failing sync does not stop the tick loop for
            // the others.
            Constants.LOGGER.error("Error sync team for {}: {}", player.m_7755_().getString(), e.getMessage());
        }
    }
}
