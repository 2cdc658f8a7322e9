/*
 * Client-side Forge event handlers keep the local waypoint list in step with play. On login the
 * server-mod check state is reset and local waypoints are loaded. On logout the server-provided
 * global and team lists are emptied. When the death screen opens, a DEATH waypoint is recorded at
 * the player's position. Right-clicking a bed sets or moves the single BED waypoint, and
 * left-clicking a bed removes it when it sits on either half of that bed. All waypoint state lives
 * in WaypointManager and all settings in Config; this class keeps none of its own.
 */
package ua.tordaro.echoesofadventure_compass.events;

import java.util.Collections;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ua.tordaro.echoesofadventure_compass.config.Config;
import ua.tordaro.echoesofadventure_compass.enums.Colors;
import ua.tordaro.echoesofadventure_compass.util.IconManager;
import ua.tordaro.echoesofadventure_compass.waypoints.Waypoint;
import ua.tordaro.echoesofadventure_compass.waypoints.WaypointManager;

/**
 * Subscribed on the default Forge bus for the client dist only, so none of these handlers are
 * registered on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "echoesofadventure_compass", value = Dist.CLIENT)
public class ClientGameplayHandler {
    @SubscribeEvent
    public static void onClientLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        // The same reset also runs on logout, so each connection starts from the same check state.
        Config.resetModOnServerCheck();
        WaypointManager.loadLocal();
    }

    @SubscribeEvent
    public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Syncing empty lists drops the global and team waypoints the last server sent, so they do
        // not show up in the next world.
        WaypointManager.syncGlobalWaypoints(Collections.emptyList());
        WaypointManager.syncTeamWaypoints(Collections.emptyList());
        Config.resetModOnServerCheck();
    }

    @SubscribeEvent
    public static void onDeathScreenOpen(ScreenEvent.Opening event) {
        // ScreenEvent.Opening fires for every screen; only a DeathScreen continues.
        if (!(event.getScreen() instanceof DeathScreen)) return;

        if (!Config.COMMON.ENABLE_DEATH_WAYPOINTS.get()) return;

        createDeathWaypoint();
    }

    private static void createDeathWaypoint() {
        Player player = Minecraft.m_91087_().f_91074_;
        // There is no local player when no world is loaded; in that case nothing is recorded.
        if (player == null) return;

        BlockPos deathPos = player.m_20183_();
        ResourceKey<Level> dimension = player.m_9236_().m_46472_();
        // This id string is what Config checks, and what the update branch writes into the reused
        // waypoint.
        String dimensionId = dimension.m_135782_().toString();

        // Death waypoints can be disallowed per dimension; in that case nothing is created or
        // moved.
        if (!Config.isWaypointTypeAllowedInDimension(Waypoint.Type.DEATH, dimensionId)) {
            return;
        }

        // getString stores the resolved text rather than the key, so the name stays as it read at
        // the moment of death.
        String deathName = net.minecraft.network.chat.Component.m_237115_(
                "gui.echoesofadventure_compass.text.death").getString();

        // Multiply mode keeps every death. All older DEATH waypoints are renamed first so that
        // only the new one carries the death name; after three deaths there are two old-death
        // entries and one death entry.
        if (Config.COMMON.MULTIPLY_DEATH_WAYPOINTS.get()) {
            String oldDeathName = Component.m_237115_("gui.echoesofadventure_compass.text.old_death")
                    .getString();

            WaypointManager.renameAllOfType(Waypoint.Type.DEATH, oldDeathName);

            WaypointManager.create(
                    deathName,
                    deathPos,
                    dimension,
                    IconManager.getDeathIcon().id,
                    Colors.GRAY.getIndex(),
                    false,
                    Waypoint.Type.DEATH
            );
        } else {
            // Single mode reuses the first DEATH waypoint, if any, and moves it instead of adding
            // another.
            Optional<Waypoint> existingDeath = WaypointManager.firstOfType(Waypoint.Type.DEATH);

            if (existingDeath.isPresent()) {
                Waypoint w = existingDeath.get();
                // The name is rewritten too, since a DEATH waypoint renamed while multiply mode
                // was on would otherwise keep the old-death text.
                w.name = deathName;
                w.dimensionId = dimensionId;
                w.pos = deathPos;
                // The timestamp is refreshed so it reflects the latest death; icon and colour stay
                // as they were.
                w.createdTime = System.currentTimeMillis();
                WaypointManager.update(w);
            } else {
                WaypointManager.create(
                        deathName,
                        deathPos,
                        dimension,
                        IconManager.getDeathIcon().id,
                        Colors.GRAY.getIndex(),
                        false,
                        Waypoint.Type.DEATH
                );
            }
        }
    }

    @SubscribeEvent
    public static void onBedClick(PlayerInteractEvent.RightClickBlock event) {
        // Ignores the click unless the level's f_46443_ flag is set and bed waypoints are enabled.
        if (!event.getLevel().f_46443_ || !Config.COMMON.ENABLE_BED_WAYPOINT.get()) return;

        BlockState state = event.getLevel().m_8055_(event.getPos());
        // Either half of the bed counts; the clicked half's position is stored as is, which is why
        // onBedHit checks both halves.
        if (!(state.m_60734_() instanceof BedBlock)) return;

        Player player = event.getEntity();
        // Clicks by any other player are ignored, so only the local player's bed is tracked.
        if (!player.equals(Minecraft.m_91087_().f_91074_)) {
            return;
        }

        BlockPos bedPos = event.getPos();
        ResourceKey<Level> dimension = player.m_9236_().m_46472_();
        String dimensionId = dimension.m_135782_().toString();

        // Unlike deaths, beds are checked only against the dimension blacklist, not the per-type
        // dimension rule.
        if (Config.isInDimensionBlacklist(dimensionId)) {
            return;
        }

        String bedName = net.minecraft.network.chat.Component
                .m_237115_("gui.echoesofadventure_compass.text.bed")
                .getString();

        // Only one BED waypoint is kept. An existing one is moved and keeps its name, so bedName
        // is used only when creating a new one.
        Optional<Waypoint> existingBed = WaypointManager.firstOfType(Waypoint.Type.BED);

        if (existingBed.isPresent()) {
            Waypoint w = existingBed.get();
            w.dimensionId = dimensionId;
            w.pos = bedPos;
            w.createdTime = System.currentTimeMillis();
            WaypointManager.update(w);
        } else {
            WaypointManager.create(
                    bedName,
                    bedPos,
                    dimension,
                    IconManager.getBedIcon().id,
                    Colors.LIGHT_BLUE.getIndex(),
                    false,
                    Waypoint.Type.BED
            );
        }
    }

    @SubscribeEvent
    public static void onBedHit(PlayerInteractEvent.LeftClickBlock event) {
        // There is no config or player check here, so an existing bed waypoint is removed by any
        // bed hit even while bed waypoints are disabled.
        if (!event.getLevel().f_46443_) return;

        BlockState state = event.getLevel().m_8055_(event.getPos());
        if (!(state.m_60734_() instanceof BedBlock)) return;

        Optional<Waypoint> bedWaypoint = WaypointManager.firstOfType(Waypoint.Type.BED);
        if (bedWaypoint.isEmpty()) return;

        Waypoint w = bedWaypoint.get();
        BlockPos brokenPos = event.getPos();

        // A bed spans two blocks; the waypoint may sit on either half
        BedPart part = state.m_61143_(BedBlock.f_49440_);
        // The other half is one block away, found from the block's direction property, so both
        // halves are known whichever one was hit.
        BlockPos headPos = (part == BedPart.HEAD) ? brokenPos : brokenPos.m_121945_(state.m_61143_(BedBlock.f_54117_));
        BlockPos footPos = (part == BedPart.FOOT) ? brokenPos : brokenPos.m_121945_(state.m_61143_(BedBlock.f_54117_).m_122424_());

        String currentDim = event.getLevel().m_46472_().m_135782_().toString();

        // Dimension and position must both match; a bed at the same coordinates in another
        // dimension leaves the waypoint alone.
        if ((w.dimensionId.equals(currentDim)) && (w.pos.equals(headPos) || w.pos.equals(footPos))) {
            WaypointManager.remove(w.id);
        }
    }
}
