/*
 * Asks the server to remove one global waypoint, identified only by its UUID. The server then
 * rebroadcasts the full remaining list to every player. The UUID is written with m_130077_ and
 * read back with m_130259_.
 */
package ua.tordaro.echoesofadventure_compass.network.packet;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

import ua.tordaro.echoesofadventure_compass.network.NetworkHandler;
import ua.tordaro.echoesofadventure_compass.waypoints.GlobalWaypointData;

public class DeleteGlobalWaypointPacket {
    private final UUID waypointId;

    public DeleteGlobalWaypointPacket(UUID waypointId) {
        this.waypointId = waypointId;
    }

    public static void encode(DeleteGlobalWaypointPacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.waypointId);
    }

    public static DeleteGlobalWaypointPacket decode(FriendlyByteBuf buf) {
        return new DeleteGlobalWaypointPacket(buf.m_130259_());
    }

    public static void handle(DeleteGlobalWaypointPacket msg, CustomPayloadEvent.Context ctx) {
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // Requests from a missing sender, or from one for whom m_20310_(2) is false, are
            // ignored silently, with no removal and no sync.
            if (player != null && player.m_20310_(2)) {
                // Uses the same fixed level key as the create and update handlers, so it reaches
                // the same store.
                ServerLevel level = player.f_8924_.m_129880_(net.minecraft.world.level.Level.f_46428_);
                GlobalWaypointData data = GlobalWaypointData.get(level);
                // The list is broadcast after the removeWaypoint call whatever that call does with
                // an id it lacks.
                data.removeWaypoint(msg.waypointId);

                // Sync to all players
                NetworkHandler.sendToAllPlayers(new SyncGlobalWaypointsPacket(data.getAllWaypoints()));
            }
        });
        // Set before the queued work runs.
        ctx.setPacketHandled(true);
    }
}
