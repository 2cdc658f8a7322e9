/*
 * Drives the host.Game harness to check how waypoints travel between server and client: players
 * join and share a team, global waypoints sit in GlobalWaypointData, and the client's
 * WaypointManager lists are compared after login, ticks, screen clicks and logout. What other
 * players were sent is read from ServerPlayer.received. Each test opens a world under its own
 * name, logs in as Dev and ends logged out.
 */
package ua.tordaro.echoesofadventure_compass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Drawn;
import host.Game;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.PlayerTeam;
import ua.tordaro.echoesofadventure_compass.config.Config;
import ua.tordaro.echoesofadventure_compass.enums.Colors;
import ua.tordaro.echoesofadventure_compass.network.NetworkHandler;
import ua.tordaro.echoesofadventure_compass.network.packet.CreateGlobalWaypointPacket;
import ua.tordaro.echoesofadventure_compass.network.packet.SyncGlobalWaypointsPacket;
import ua.tordaro.echoesofadventure_compass.network.packet.SyncTeamWaypointsPacket;
import ua.tordaro.echoesofadventure_compass.util.Keybinds;
import ua.tordaro.echoesofadventure_compass.waypoints.GlobalWaypointData;
import ua.tordaro.echoesofadventure_compass.waypoints.Waypoint;
import ua.tordaro.echoesofadventure_compass.waypoints.WaypointManager;

// Jobs 15, 16 and 17: the server's sync at login, global waypoints through packets and saved data, team icons
class ServerSyncTest {
    /**
     * Static, so JUnit gives the whole class one directory; every test passes it to Game.start and
     * keeps apart by opening a world under a different name.
     */
    @TempDir
    static File dir;

    /**
     * Read from Game.server on each call, so after restartServer it reads the new server's data.
     */
    private static GlobalWaypointData saved() {
        return GlobalWaypointData.get(Game.server.m_129880_(Level.f_46428_));
    }

    private static List<String> names(List<Waypoint> list) {
        return list.stream().map(w -> w.name).sorted().toList();
    }

    // The json of the last packet of that kind that reached a player
    private static String last(ServerPlayer p, Class<?> kind) throws Exception {
        // reduce keeps the last match, so older packets of the same kind are ignored; orElseThrow
        // fails the test when the player got none.
        Object packet = p.received.stream().filter(kind::isInstance).reduce((a, b) -> b).orElseThrow();
        // The packet class must declare a String field named json, otherwise this throws
        // NoSuchFieldException or ClassCastException.
        Field f = kind.getDeclaredField("json");
        f.setAccessible(true);
        return (String) f.get(packet);
    }

    // Clicks the widget whose label (or value) starts with text
    private static void click(String text) {
        // Prefix match, so a type button is found by its current label and a box by its value; the
        // first match in draw order wins.
        Drawn d = Game.frame().stream().filter(x -> x.detail() instanceof AbstractWidget && x.text() != null
                && x.text().startsWith(text)).findFirst().orElseThrow(() -> new AssertionError("no " + text));
        AbstractWidget w = (AbstractWidget) d.detail();
        Game.click(w.m_252754_() + 2, w.m_252907_() + 2);
    }

    private static PlayerTeam redTeam(String... names) {
        PlayerTeam team = Game.server.getScoreboard().addPlayerTeam("red");
        team.setColor(ChatFormatting.RED);
        for (String n : names) Game.server.getScoreboard().addPlayerToTeam(n, team);
        return team;
    }

    @Test
    void loginSendsModFlagGlobalAndTeamWaypointsAndLogoutClearsThem() throws Exception {
        Game.start(dir);
        Game.openWorld("LoginSync");
        // The global waypoint, Mate's position and the team all exist before Dev logs in, so the
        // lists checked right after login come from what is sent during login.
        saved().addWaypoint(new Waypoint(UUID.randomUUID(), "Spawn", new BlockPos(0, 64, 0), Level.f_46428_, "question", 0, false, Waypoint.Type.GLOBAL));
        Game.join("Mate").moveTo(5, 64, 20);
        redTeam("Dev", "Mate");

        Game.login("Dev");
        assertTrue(Config.isModOnServer());
        assertEquals(List.of("Spawn"), names(WaypointManager.allOfType(Waypoint.Type.GLOBAL)));
        List<Waypoint> team = WaypointManager.allOfType(Waypoint.Type.TEAM);
        assertEquals(List.of("Mate"), names(team));
        assertEquals(new BlockPos(5, 64, 20), team.get(0).pos);

        Game.logout();
        assertFalse(Config.isModOnServer());
        assertTrue(WaypointManager.allOfType(Waypoint.Type.GLOBAL).isEmpty());
        assertTrue(WaypointManager.allOfType(Waypoint.Type.TEAM).isEmpty());
    }

    @Test
    void hundredsOfGlobalAndTeamWaypointsReachTheClient() throws Exception {
        Game.start(dir);
        Game.openWorld("Crowded");
        // Index 0 is Dev and indexes 1 to 150 are joined as Mate1 to Mate150, so the team has 151
        // members and the client expects 150 team waypoints, one per mate.
        String[] team = new String[151];
        team[0] = "Dev";
        for (int i = 1; i < team.length; i++) Game.join(team[i] = "Mate" + i);
        redTeam(team);
        for (int i = 0; i < 300; i++) {
            saved().addWaypoint(new Waypoint(UUID.randomUUID(), "Camp " + i, new BlockPos(i, 64, 0), Level.f_46428_, "question", 0, false, Waypoint.Type.GLOBAL));
        }
        Game.login("Dev");
        assertEquals(300, WaypointManager.allOfType(Waypoint.Type.GLOBAL).size());
        assertEquals(150, WaypointManager.allOfType(Waypoint.Type.TEAM).size());
        Game.logout();
    }

    @Test
    void operatorsManageGlobalWaypointsKeptInTheOverworldsSavedData() throws Exception {
        Game.start(dir);
        Game.openWorld("Globals");
        ServerPlayer other = Game.join("Other");
        Game.op("Dev", 2);
        Game.login("Dev");

        // Created from the create screen as Global: saved on the server, on this client and sent to the other
        Game.press(Keybinds.CREATE_WAYPOINT);
        click("Type: Local");
        assertTrue(Game.frame().stream().anyMatch(d -> "Type: Global".equals(d.text())));
        click("Create");
        // The saved data of this new world is empty before this, so its first waypoint is the one
        // just made.
        Waypoint made = saved().getAllWaypoints().iterator().next();
        assertEquals(Waypoint.Type.GLOBAL, WaypointManager.get(made.id).orElseThrow().type);
        assertTrue(last(other, SyncGlobalWaypointsPacket.class).contains(made.id.toString()));

        // Made in the Nether: kept with the overworld's others, everywhere
        Game.changeDimension(Level.f_46429_);
        Game.press(Keybinds.CREATE_WAYPOINT);
        click("Type: Local");
        click("Create");
        // Two in saved data although the second was made after changeDimension, since saved()
        // always reads the data for Level.f_46428_.
        assertEquals(2, saved().getAllWaypoints().size());
        assertEquals(2, WaypointManager.allOfType(Waypoint.Type.GLOBAL).size());
        assertTrue(last(other, SyncGlobalWaypointsPacket.class).contains(made.id.toString()));
        Game.changeDimension(Level.f_46428_);

        // Edited from the list
        Game.press(Keybinds.OPEN_WAYPOINTS_KEY);
        // The first row mentioning Overworld is the first waypoint; its position is kept and
        // clicked again for the delete below.
        Drawn row = Game.frame().stream().filter(d -> d.text() != null && d.text().contains("Overworld | ")).findFirst().orElseThrow();
        Game.click(row.x(), row.y());
        click("Edit");
        // The name box still holds the default name; typing appends, so its value becomes New
        // waypoint!, and the second Edit click confirms the change.
        click("New waypoint");
        Game.type("!");
        click("Edit");
        assertEquals("New waypoint!", saved().getWaypoint(made.id).orElseThrow().name);
        assertEquals("New waypoint!", WaypointManager.get(made.id).orElseThrow().name);
        assertTrue(last(other, SyncGlobalWaypointsPacket.class).contains("New waypoint!"));

        // Deleted from the list
        Game.click(row.x(), row.y());
        click("Delete");
        assertTrue(saved().getWaypoint(made.id).isEmpty());
        assertTrue(WaypointManager.get(made.id).isEmpty());
        assertFalse(last(other, SyncGlobalWaypointsPacket.class).contains(made.id.toString()));
        Waypoint kept = saved().getAllWaypoints().iterator().next();
        assertEquals("minecraft:the_nether", kept.dimensionId);

        // Saved and sent again at the next login
        Game.logout();
        // Logging out and restarting drops the client's copy and the running server, so the id
        // seen after the next login must have been read back and sent again.
        Game.restartServer();
        Game.login("Dev");
        assertEquals(kept.id, WaypointManager.allOfType(Waypoint.Type.GLOBAL).get(0).id);

        // Not an operator: no type row, and their packet changes nothing
        Game.logout();
        Game.login("Guest");
        Game.press(Keybinds.CREATE_WAYPOINT);
        assertTrue(Game.frame().stream().noneMatch(d -> d.text() != null && d.text().startsWith("Type")));
        NetworkHandler.sendToServer(new CreateGlobalWaypointPacket(new Waypoint(UUID.randomUUID(), "Nope", new BlockPos(0, 64, 0), Level.f_46428_, "question", 0, false, Waypoint.Type.GLOBAL)));
        assertEquals(List.of(kept.id), saved().getAllWaypoints().stream().map(w -> w.id).toList());
        assertEquals(1, WaypointManager.allOfType(Waypoint.Type.GLOBAL).size());
        Game.logout();
    }

    @Test
    void teamMatesAreSentEveryFifteenTicksAndDrawnAsFaces() throws Exception {
        Game.start(dir);
        Game.openWorld("Teams");
        Game.login("Dev");
        ServerPlayer mate = Game.join("Mate");
        ServerPlayer loner = Game.join("Loner");
        redTeam("Dev", "Mate");
        mate.moveTo(0, 0, 10);
        // Config.SERVER is shared by every test, so the finally block restores team icons and logs
        // out even when an assertion fails.
        try {
            // Fifteen ticks is one send interval, after which the first team waypoint is Mate at
            // the position it was moved to.
            for (int i = 0; i < 15; i++) Game.tick();
            Waypoint w = WaypointManager.allOfType(Waypoint.Type.TEAM).get(0);
            assertEquals(mate.m_20148_(), w.ownerUUID);
            assertEquals(new BlockPos(0, 0, 10), w.pos);
            // The RED team colour is expected to map to the Colors entry for argb 0xFF5555.
            assertEquals(Colors.getByArgb(0xFF5555).getIndex(), w.colorIndex);
            assertTrue(last(mate, SyncTeamWaypointsPacket.class).contains(Game.serverPlayer().m_20148_().toString()));
            // Loner is on no team and still gets a packet, whose json is an empty array.
            assertEquals("[]", last(loner, SyncTeamWaypointsPacket.class));
            assertTrue(Game.frame().stream().anyMatch(d -> d.kind().equals("face")));

            // Team icons off: nothing is sent
            Config.SERVER.ENABLE_TEAM_ICONS.set(false);
            mate.received.clear();
            for (int i = 0; i < 15; i++) Game.tick();
            assertTrue(mate.received.isEmpty());
        } finally {
            Config.SERVER.ENABLE_TEAM_ICONS.set(true);
            Game.logout();
        }
    }
}
