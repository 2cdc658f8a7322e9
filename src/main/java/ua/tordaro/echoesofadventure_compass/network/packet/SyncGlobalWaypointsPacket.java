/*
 * Sends the complete list of global waypoints from server to client as one Gson JSON string. The
 * client parses the string and passes the list to WaypointManager.syncGlobalWaypoints. The create,
 * update and delete handlers build this message after each change.
 */
package ua.tordaro.echoesofadventure_compass.network.packet;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

import ua.tordaro.echoesofadventure_compass.waypoints.Waypoint;
import ua.tordaro.echoesofadventure_compass.waypoints.WaypointManager;

public class SyncGlobalWaypointsPacket {
    private static final Gson GSON = new Gson();
    /**
     * The anonymous TypeToken subclass keeps the generic List<Waypoint> type at runtime, so Gson
     * builds Waypoint objects rather than generic maps.
     */
    private static final Type LIST_TYPE = new TypeToken<List<Waypoint>>(){}.getType();
    // The list outgrows the default 32767 characters of a string; stays within the 1 MiB payload
    private static final int MAX_JSON_LENGTH = 262144;

    /**
     * Serialised once, in the sending constructor, so encode writes the stored string.
     */
    private final String json;

    public SyncGlobalWaypointsPacket(Collection<Waypoint> waypoints) {
        this.json = GSON.toJson(waypoints, LIST_TYPE);
    }

    /**
     * Used only by decode, so the received JSON is kept as text and parsed only in handle.
     */
    private SyncGlobalWaypointsPacket(String json) {
        this.json = json;
    }

    public static void encode(SyncGlobalWaypointsPacket msg, FriendlyByteBuf buf) {
        // encode and decode use the same MAX_JSON_LENGTH; if the two differed, one side could
        // accept a string the other rejects.
        buf.m_130072_(msg.json, MAX_JSON_LENGTH);
    }

    public static SyncGlobalWaypointsPacket decode(FriendlyByteBuf buf) {
        return new SyncGlobalWaypointsPacket(buf.m_130136_(MAX_JSON_LENGTH));
    }

    public static void handle(SyncGlobalWaypointsPacket msg, CustomPayloadEvent.Context ctx) {
        ctx.enqueueWork(() -> {
            List<Waypoint> waypoints = GSON.fromJson(msg.json, LIST_TYPE);
            // A null result from fromJson becomes an empty list, so the manager always receives a
            // list.
            WaypointManager.syncGlobalWaypoints(waypoints != null ? waypoints : List.of());
        });
        ctx.setPacketHandled(true);
    }
}
