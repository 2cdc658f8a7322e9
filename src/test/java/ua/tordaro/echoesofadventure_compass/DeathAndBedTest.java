/*
 * Drives death and bed waypoints end to end through the game host, then checks both the in-memory
 * WaypointManager and the per-world JSON file it writes. Each test calls enter() with its own
 * world name, so the temp dir is shared but each world has its own file. reset() runs after every
 * test to restore the death config the tests change part-way through, and it logs out. saved()
 * reads the file named SP_ plus the SHA-1 hex of the world name.
 */
package ua.tordaro.echoesofadventure_compass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.Gson;

import host.Game;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import ua.tordaro.echoesofadventure_compass.config.Config;
import ua.tordaro.echoesofadventure_compass.waypoints.Waypoint;
import ua.tordaro.echoesofadventure_compass.waypoints.WaypointManager;

// Jobs 10 and 11: death waypoints from the death screen, bed waypoints from bed clicks
class DeathAndBedTest {
    @TempDir
    static File dir;

    @AfterEach
    void reset() {
        Config.COMMON.MULTIPLY_DEATH_WAYPOINTS.set(false);
        Config.COMMON.ENABLE_DEATH_WAYPOINTS.set(true);
        Config.COMMON.BLACKLIST_DEATH_WAYPOINTS.set(List.of());
        Config.CLIENT.AUTO_DELETE_DEATH_WAYPOINTS.set(true);
        Config.CLIENT.DEATH_WAYPOINT_CLEAR_RADIUS.set(2);
        if (Game.mc.f_91074_ != null) Game.logout();
    }

    private static void enter(String world) throws Exception {
        Game.start(dir);
        Game.openWorld(world);
        Game.login("Dev");
    }

    // The waypoints of the type in the world's file
    private static List<Waypoint> saved(String world, Waypoint.Type type) throws Exception {
        // The path has to match the manager's naming; any change to the world name, even of letter
        // case, gives another hash and so another file.
        File f = new File(Game.mc.f_91069_, "config/echoesofadventure/waypoints/SP_"
                + DigestUtils.sha1Hex(world.getBytes(StandardCharsets.UTF_8)) + ".json");
        Waypoint[] all = new Gson().fromJson(Files.readString(f.toPath()), Waypoint[].class);
        // The file holds every type, so the filter keeps the death checks from counting bed or
        // custom entries.
        return Arrays.stream(all).filter(w -> w.type == type).toList();
    }

    private static void die() {
        Game.die();
        Game.mc.m_91152_(null);
    }

    @Test
    void dyingMakesMovesAndMultipliesTheDeathWaypoint() throws Exception {
        enter("Deaths");
        Game.moveTo(10.7, 64, -3.2);
        die();
        List<Waypoint> deaths = saved("Deaths", Waypoint.Type.DEATH);
        assertEquals(1, deaths.size());
        // The position is floored: 10.7 becomes 10 and -3.2 becomes -4.
        assertEquals(new BlockPos(10, 64, -4), deaths.get(0).pos);
        assertEquals("minecraft:overworld", deaths.get(0).dimensionId);
        assertEquals("Death", deaths.get(0).name);

        // Dying again elsewhere moves that one
        Game.changeDimension(Level.f_46429_);
        Game.moveTo(-5, 40, 7);
        die();
        List<Waypoint> moved = saved("Deaths", Waypoint.Type.DEATH);
        assertEquals(1, moved.size());
        // The same id shows the waypoint was moved, not replaced, and its dimension follows the
        // player into the nether.
        assertEquals(deaths.get(0).id, moved.get(0).id);
        assertEquals(new BlockPos(-5, 40, 7), moved.get(0).pos);
        assertEquals("minecraft:the_nether", moved.get(0).dimensionId);

        // Multiple markers: a new one, the older renamed
        Config.COMMON.MULTIPLY_DEATH_WAYPOINTS.set(true);
        Game.moveTo(1, 50, 1);
        die();
        List<Waypoint> two = saved("Deaths", Waypoint.Type.DEATH);
        assertEquals(2, two.size());
        assertEquals("Old death", two.stream().filter(w -> w.id.equals(moved.get(0).id)).findFirst().get().name);
        Waypoint fresh = two.stream().filter(w -> !w.id.equals(moved.get(0).id)).findFirst().get();
        assertEquals("Death", fresh.name);
        assertEquals(new BlockPos(1, 50, 1), fresh.pos);

        // None when disabled, or in a blacklisted dimension (in either mode)
        Game.moveTo(30, 70, 30);
        // The three deaths at (30, 70, 30) cover disabled waypoints, then a blacklist with
        // multiple markers, then a blacklist with a single marker; none of them may add or move a
        // waypoint.
        Config.COMMON.ENABLE_DEATH_WAYPOINTS.set(false);
        die();
        Config.COMMON.ENABLE_DEATH_WAYPOINTS.set(true);
        // The player is still in the nether from the earlier dimension change, which is why this
        // blacklist applies.
        Config.COMMON.BLACKLIST_DEATH_WAYPOINTS.set(List.of("minecraft:the_nether"));
        die();
        Config.COMMON.MULTIPLY_DEATH_WAYPOINTS.set(false);
        die();
        // The older, renamed waypoint comes first, then the fresh one, both still at their earlier
        // positions.
        assertEquals(List.of(moved.get(0).pos, fresh.pos),
                WaypointManager.allOfType(Waypoint.Type.DEATH).stream().map(w -> w.pos).toList());
        assertEquals(2, saved("Deaths", Waypoint.Type.DEATH).size());
    }

    @Test
    void anOldDeathWaypointNearAndAheadIsClearedByTheHud() throws Exception {
        enter("DeathClear");
        Game.moveTo(0, 64, 0);
        die();
        Waypoint w = WaypointManager.firstOfType(Waypoint.Type.DEATH).get();
        // The player comes back 1.6 blocks north of it, facing south
        Game.moveTo(0.5, 64, -1);
        Game.turn(0);
        Game.frame();
        assertTrue(WaypointManager.get(w.id).isPresent(), "still in its 30 s grace");

        // Backdating the creation time by 31 s takes the waypoint past its grace period without
        // waiting.
        w.createdTime = System.currentTimeMillis() - 31_000;
        Config.CLIENT.AUTO_DELETE_DEATH_WAYPOINTS.set(false);
        Game.frame();
        assertTrue(WaypointManager.get(w.id).isPresent(), "auto-delete off");

        Config.CLIENT.AUTO_DELETE_DEATH_WAYPOINTS.set(true);
        Game.moveTo(0.5, 64, -3);
        Game.frame();
        assertTrue(WaypointManager.get(w.id).isPresent(), "3.5 blocks away, past the radius 2");

        // Only the radius changes; the player stays about 3.5 blocks away, which is now inside 4,
        // so this frame removes the waypoint from memory and from the file.
        Config.CLIENT.DEATH_WAYPOINT_CLEAR_RADIUS.set(4);
        Game.frame();
        assertTrue(WaypointManager.get(w.id).isEmpty(), "within the radius 4");
        assertEquals(0, saved("DeathClear", Waypoint.Type.DEATH).size());
    }

    @Test
    void bedClicksSetMoveAndRemoveTheBedWaypoint() throws Exception {
        enter("Beds");
        // The EAST-facing bed at (5, 64, 5) also covers (6, 64, 5), and the NORTH-facing one at
        // (20, 64, 20) covers (20, 64, 19); the clicks below rely on both halves.
        Game.placeBed(new BlockPos(5, 64, 5), Direction.EAST);
        Game.placeBed(new BlockPos(20, 64, 20), Direction.NORTH);

        Game.rightClick(new BlockPos(6, 64, 5));
        List<Waypoint> beds = saved("Beds", Waypoint.Type.BED);
        assertEquals(1, beds.size());
        // The waypoint keeps the clicked block, here the second half, not the block passed to
        // placeBed.
        assertEquals(new BlockPos(6, 64, 5), beds.get(0).pos);
        assertEquals("minecraft:overworld", beds.get(0).dimensionId);

        // Another bed moves it
        Game.rightClick(new BlockPos(20, 64, 20));
        List<Waypoint> moved = saved("Beds", Waypoint.Type.BED);
        assertEquals(1, moved.size());
        assertEquals(beds.get(0).id, moved.get(0).id);
        assertEquals(new BlockPos(20, 64, 20), moved.get(0).pos);

        // Hitting a different bed leaves it; hitting the other half of that bed removes it
        Game.leftClick(new BlockPos(5, 64, 5));
        Game.leftClick(new BlockPos(6, 64, 5));
        // Both halves of the first bed were hit, but the waypoint now points at the second bed, so
        // it stays.
        assertEquals(1, saved("Beds", Waypoint.Type.BED).size());
        // (20, 64, 19) is not the stored block (20, 64, 20) but is part of the same bed, so
        // removal matches either half.
        Game.leftClick(new BlockPos(20, 64, 19));
        assertEquals(0, saved("Beds", Waypoint.Type.BED).size());
        assertTrue(WaypointManager.firstOfType(Waypoint.Type.BED).isEmpty());
    }
}
