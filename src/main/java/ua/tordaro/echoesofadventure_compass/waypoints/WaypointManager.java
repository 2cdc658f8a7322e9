/*
 * Holds waypoints in three static maps chosen by type: GLOBAL goes to GLOBAL_DATA, TEAM to
 * TEAM_DATA, and every other type to LOCAL_DATA. Only the local map reaches disk: loadLocal
 * replaces it from WaypointStorage, and each change that touches it rewrites the whole file
 * through saveLocal. The global and team maps are changed in memory or replaced as a whole by the
 * two sync methods. Queries scan local, then global, then team, so a local entry wins in get and
 * firstOfType.
 */
package ua.tordaro.echoesofadventure_compass.waypoints;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import ua.tordaro.echoesofadventure_compass.util.Constants;

public final class WaypointManager {
    private static final Map<UUID, Waypoint> LOCAL_DATA = new LinkedHashMap<>();
    private static final Map<UUID, Waypoint> GLOBAL_DATA = new LinkedHashMap<>();
    private static final Map<UUID, Waypoint> TEAM_DATA = new LinkedHashMap<>();

    // ==== Загальні методи ====

    public static void loadLocal() {
        // Clearing first stops waypoints that are gone from the file from lingering; the file is
        // chosen by WaypointStorage for the session active at call time.
        LOCAL_DATA.clear();
        LOCAL_DATA.putAll(WaypointStorage.loadAll());
    }

    public static void saveLocal() {
        List<Waypoint> localOnly = new ArrayList<>();
        for (Waypoint w : LOCAL_DATA.values()) {
            // Only CUSTOM, BED and DEATH are written; loadLocal does not filter, so any other type
            // read from the file stays in memory but is dropped on the next save.
            if (w.type == Waypoint.Type.CUSTOM || w.type == Waypoint.Type.BED || w.type == Waypoint.Type.DEATH) {
                localOnly.add(w);
            }
        }
        WaypointStorage.saveAll(localOnly);
    }

    public static Collection<Waypoint> all() {
        // Returns a new list in local, global, team order; an id present in two maps appears
        // twice, and the Waypoint objects are shared with the maps.
        List<Waypoint> allWaypoints = new ArrayList<>(LOCAL_DATA.size() + GLOBAL_DATA.size() + TEAM_DATA.size());
        allWaypoints.addAll(LOCAL_DATA.values());
        allWaypoints.addAll(GLOBAL_DATA.values());
        allWaypoints.addAll(TEAM_DATA.values());
        return allWaypoints;
    }

    public static List<Waypoint> inDimension(ResourceKey<Level> dim) {
        // Matches by comparing the dimension's text form with each stored dimensionId string.
        String dimId = dim.m_135782_().toString();
        List<Waypoint> list = new ArrayList<>();

        for (Waypoint w : LOCAL_DATA.values()) {
            if (Objects.equals(w.dimensionId, dimId)) list.add(w);
        }
        for (Waypoint w : GLOBAL_DATA.values()) {
            if (Objects.equals(w.dimensionId, dimId)) list.add(w);
        }
        for (Waypoint w : TEAM_DATA.values()) {
            if (Objects.equals(w.dimensionId, dimId)) list.add(w);
        }

        return list;
    }

    public static void create(String name, BlockPos pos, ResourceKey<Level> dim,
                              String iconId, int colorIndex, boolean isHidden, Waypoint.Type type) {
        // Gets a fresh random id, then goes to the map chosen by type; only the local branch
        // writes to disk.
        Waypoint w = new Waypoint(UUID.randomUUID(), name, pos, dim, iconId, colorIndex, isHidden, type);

        if (type == Waypoint.Type.GLOBAL) {
            GLOBAL_DATA.put(w.id, w);
        } else if (type == Waypoint.Type.TEAM) {
            TEAM_DATA.put(w.id, w);
        } else {
            LOCAL_DATA.put(w.id, w);
            saveLocal();
        }
    }

    /**
     * The id alone does not say which map holds it, so all three are tried; the file is rewritten
     * only when the local map lost an entry, and a warning is logged only when none did.
     */
    public static void remove(UUID id) {
        boolean removed = false;

        if (LOCAL_DATA.remove(id) != null) {
            saveLocal();
            removed = true;
        }
        if (GLOBAL_DATA.remove(id) != null) {
            removed = true;
        }
        if (TEAM_DATA.remove(id) != null) {
            removed = true;
        }

        if (!removed) {
            Constants.LOGGER.warn("Attempted to remove non-existent waypoint: {}", id);
        }
    }

    public static void update(Waypoint w) {
        // The map is chosen by the waypoint's current type, and only local types trigger a save.
        if (w.type == Waypoint.Type.GLOBAL) {
            GLOBAL_DATA.put(w.id, w);
        } else if (w.type == Waypoint.Type.TEAM) {
            TEAM_DATA.put(w.id, w);
        } else {
            LOCAL_DATA.put(w.id, w);
            saveLocal();
        }
    }

    public static Optional<Waypoint> get(UUID id) {
        Waypoint w = LOCAL_DATA.get(id);
        if (w == null) w = GLOBAL_DATA.get(id);
        if (w == null) w = TEAM_DATA.get(id);
        return Optional.ofNullable(w);
    }

    // ===== Спеціальні дії =====

    public static void toggleHidden(UUID id) {
        get(id).ifPresent(w -> {
            // Flips the flag on the stored object itself, then update stores it again, which saves
            // the file for local types and changes only memory for global and team.
            w.isHidden = !w.isHidden;
            update(w);
        });
    }

    public static Optional<Waypoint> firstOfType(Waypoint.Type type) {
        for (Waypoint w : LOCAL_DATA.values()) {
            if (w.type == type) return Optional.of(w);
        }
        for (Waypoint w : GLOBAL_DATA.values()) {
            if (w.type == type) return Optional.of(w);
        }
        for (Waypoint w : TEAM_DATA.values()) {
            if (w.type == type) return Optional.of(w);
        }
        return Optional.empty();
    }

    /**
     * Renames only local waypoints, leaving global and team entries untouched, and saves once at
     * the end, and only if at least one name changed.
     */
    public static void renameAllOfType(Waypoint.Type type, String newName) {
        boolean changed = false;
        for (Waypoint w : LOCAL_DATA.values()) {
            if (w.type == type) {
                w.name = newName;
                changed = true;
            }
        }
        if (changed) saveLocal();
    }

    public static List<Waypoint> allOfType(Waypoint.Type type) {
        List<Waypoint> list = new ArrayList<>();
        for (Waypoint w : LOCAL_DATA.values()) {
            if (w.type == type) list.add(w);
        }
        for (Waypoint w : GLOBAL_DATA.values()) {
            if (w.type == type) list.add(w);
        }
        for (Waypoint w : TEAM_DATA.values()) {
            if (w.type == type) list.add(w);
        }
        return list;
    }

    // ==== Синхронізація ====

    public static void syncGlobalWaypoints(Collection<Waypoint> waypoints) {
        // Replaces the whole map: entries whose type is not GLOBAL are skipped, and an empty
        // collection leaves the map empty.
        GLOBAL_DATA.clear();
        for (Waypoint w : waypoints) {
            if (w.type == Waypoint.Type.GLOBAL) {
                GLOBAL_DATA.put(w.id, w);
            }
        }
    }

    public static void syncTeamWaypoints(Collection<Waypoint> waypoints) {
        // Works like syncGlobalWaypoints, but keeps only TEAM entries.
        TEAM_DATA.clear();
        for (Waypoint w : waypoints) {
            if (w.type == Waypoint.Type.TEAM) {
                TEAM_DATA.put(w.id, w);
            }
        }
    }

    public static Collection<Waypoint> getLocalWaypoints() {
        return Collections.unmodifiableCollection(LOCAL_DATA.values());
    }
}
