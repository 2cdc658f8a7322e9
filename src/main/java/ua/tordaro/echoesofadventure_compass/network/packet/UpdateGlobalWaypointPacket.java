/*
 * Sends an edited global waypoint from a client to the server, which calls updateWaypoint on
 * GlobalWaypointData and rebroadcasts the full list to every player. The waypoint crosses the wire
 * in its toNBT form, as in CreateGlobalWaypointPacket, so both messages share a layout.
 */
package ua.tordaro.echoesofadventure_compass.network.packet;

import java.util.Objects;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

import ua.tordaro.echoesofadventure_compass.network.NetworkHandler;
import ua.tordaro.echoesofadventure_compass.waypoints.GlobalWaypointData;
import ua.tordaro.echoesofadventure_compass.waypoints.Waypoint;

public class UpdateGlobalWaypointPacket {
    private final Waypoint waypoint;

    public UpdateGlobalWaypointPacket(Waypoint waypoint) {
        this.waypoint = waypoint;
    }

    public static void encode(UpdateGlobalWaypointPacket msg, FriendlyByteBuf buf) {
        buf.m_130079_(msg.waypoint.toNBT());
    }

    public static UpdateGlobalWaypointPacket decode(FriendlyByteBuf buf) {
        // A missing value fails decoding through requireNonNull instead of reaching fromNBT as
        // null.
        return new UpdateGlobalWaypointPacket(Waypoint.fromNBT(Objects.requireNonNull(buf.m_130260_())));
    }

    public static void handle(UpdateGlobalWaypointPacket msg, CustomPayloadEvent.Context ctx) {
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // The same sender check as create and delete; when it fails, nothing changes and
            // nothing is sent.
            if (player != null && player.m_20310_(2)) {
                ServerLevel level = player.f_8924_.m_129880_(net.minecraft.world.level.Level.f_46428_);
                GlobalWaypointData data = GlobalWaypointData.get(level);
                // How a waypoint is matched to an existing one is up to updateWaypoint; this
                // handler only forwards it.
                data.updateWaypoint(msg.waypoint);

                // Sync to all players
                NetworkHandler.sendToAllPlayers(new SyncGlobalWaypointsPacket(data.getAllWaypoints()));
            }
        });
        // Set right away; the queued update runs afterwards.
        ctx.setPacketHandled(true);
    }
}
