/*
 * Keeps the world-wide waypoints on the server, keyed by id, and stores them as one "waypoints"
 * list of compound tags under the name in DATA_NAME. get returns the single instance for a level's
 * storage: the factory builds it empty with the no-argument constructor, or from a saved tag with
 * the tag constructor. Each change through the add, update or remove methods calls m_77762_ so the
 * new state is written out later by m_7176_.
 */
package ua.tordaro.echoesofadventure_compass.waypoints;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;

public class GlobalWaypointData extends SavedData {
    private static final String DATA_NAME = "echoesofadventure_compass";

    /**
     * Insertion order is kept, so the saved list and getAllWaypoints follow the order in which ids
     * were first added; putting an existing id again keeps its old slot but swaps the value.
     */
    private final Map<UUID, Waypoint> globalWaypoints = new LinkedHashMap<>();

    public GlobalWaypointData() {
        // Порожня мапа за замовчуванням
    }

    public GlobalWaypointData(CompoundTag nbt) {
        // Reads only compound entries (NBT tag type 10) of "waypoints"; if two entries share an
        // id, the later one replaces the earlier.
        ListTag list = nbt.m_128437_("waypoints", 10);
        for (int i = 0; i < list.size(); i++) {
            Waypoint w = Waypoint.fromNBT(list.m_128728_(i));
            globalWaypoints.put(w.id, w);
        }
    }

    /**
     * Writes every held waypoint into the given tag as a fresh list and returns that same tag.
     */
    public CompoundTag m_7176_(CompoundTag nbt) {
        ListTag list = new ListTag();
        for (Waypoint w : globalWaypoints.values()) {
            list.add(w.toNBT());
        }
        nbt.m_128365_("waypoints", list);
        return nbt;
    }

    public static GlobalWaypointData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                new SavedData.Factory<>(GlobalWaypointData::new, GlobalWaypointData::new, DataFixTypes.SAVED_DATA_COMMAND_STORAGE),
                DATA_NAME
        );
    }

    /**
     * Read-only view backed by the map, so it shows later changes, and callers cannot add or
     * remove through it.
     */
    public Collection<Waypoint> getAllWaypoints() {
        return Collections.unmodifiableCollection(globalWaypoints.values());
    }

    /**
     * Same put as updateWaypoint; the data is marked changed even when the id already held an
     * equal waypoint.
     */
    public void addWaypoint(Waypoint waypoint) {
        globalWaypoints.put(waypoint.id, waypoint);
        m_77762_(); // Обов'язково позначаємо, що дані змінені і треба зберегти
    }

    public void removeWaypoint(UUID id) {
        if (globalWaypoints.remove(id) != null) {
            m_77762_(); // Тільки якщо дійсно було видалено
        }
    }

    public void updateWaypoint(Waypoint waypoint) {
        globalWaypoints.put(waypoint.id, waypoint);
        m_77762_();
    }

    public Optional<Waypoint> getWaypoint(UUID id) {
        return Optional.ofNullable(globalWaypoints.get(id));
    }
}
