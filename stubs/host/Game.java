// Stand-in host part: drives the game as a player and the game do it, in one process: the client (Minecraft)
// and an integrated server, with the mod loaded once.
package host;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModList;

public final class Game {
    public static final CommandDispatcher<CommandSourceStack> CLIENT_COMMANDS = new CommandDispatcher<>();
    public static Minecraft mc;
    public static IntegratedServer server;

    // The client starts once a process and loads the mod, as the game does
    public static Minecraft start(File gameDirectory) throws Exception {
        if (mc == null) {
            mc = new Minecraft(gameDirectory);
            ModLoader.load(CLIENT_COMMANDS);
        }
        return mc;
    }

    public static void installCurios() {
        ModList.get().ids.add("curios");
    }

    // A single-player world: its save under <game directory>/saves/<name>
    public static IntegratedServer openWorld(String levelName) {
        server = new IntegratedServer(new File(mc.f_91069_, "saves/" + levelName), levelName);
        mc.singleplayerServer = server;
        return server;
    }

    // Saves every dirty SavedData and starts the server again on the same save
    public static IntegratedServer restartServer() {
        String name = server.m_129910_().m_5462_();
        server.saveAll();
        return openWorld(name);
    }

    private static GameProfile profile(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    // The local player joins: the client's LoggingIn first, then the server's PlayerLoggedInEvent
    public static LocalPlayer login(String name) {
        GameProfile profile = profile(name);
        mc.f_91073_ = new ClientLevel(Level.f_46428_);
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, profile, new ClientPacketListener(server, profile.getId()));
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        server.m_6846_().placeNewPlayer(new ServerPlayer(server, server.m_129880_(Level.f_46428_), profile));
        return mc.f_91074_;
    }

    // Another player joins the integrated server
    public static ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(server, server.m_129880_(Level.f_46428_), profile(name));
        server.m_6846_().placeNewPlayer(player);
        return player;
    }

    public static ServerPlayer serverPlayer() {
        return server.m_6846_().getPlayer(mc.f_91074_.m_20148_());
    }

    public static void logout() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        server.m_6846_().remove(serverPlayer());
        mc.m_91152_(null);
        mc.f_91074_ = null;
        mc.f_91073_ = null;
    }

    public static void op(String name, int level) {
        server.m_6846_().op(name, level);
    }

    // Moves the local player on both sides
    public static void moveTo(double x, double y, double z) {
        mc.f_91074_.moveTo(x, y, z);
        serverPlayer().moveTo(x, y, z);
    }

    public static void turn(float yRot) {
        mc.f_91074_.setYRot(yRot);
        serverPlayer().setYRot(yRot);
    }

    public static void changeDimension(ResourceKey<Level> dimension) {
        mc.f_91073_ = new ClientLevel(dimension);
        mc.f_91074_.setLevel(mc.f_91073_);
        serverPlayer().setLevel(server.m_129880_(dimension));
    }

    public static void holdTab(boolean down) {
        mc.f_91066_.f_92099_.setDown(down);
        mc.f_91065_.m_93088_().setVisible(down);
    }

    public static void press(KeyMapping key) {
        // Counts a click without holding the key down, so a check of whether the mapping is held
        // still reads false, unlike a real key press.
        key.click();
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
    }

    // One frame: the HOTBAR overlay, the level at AFTER_TRANSLUCENT_BLOCKS, then the open screen
    public static List<Drawn> frame(int mouseX, int mouseY) {
        Drawn.LOG.clear();
        GuiGraphics gg = new GuiGraphics();
        // Only the Pre event of the hotbar overlay is posted, where Forge posts Pre and Post for
        // every overlay it renders.
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(gg, VanillaGuiOverlay.HOTBAR.type()));
        if (mc.f_91074_ != null) {
            LocalPlayer p = mc.f_91074_;
            // Pitch is always 0 here, where the game's camera follows the player's own pitch.
            Camera camera = new Camera(new Vec3(p.m_20185_(), p.m_20186_() + 1.62, p.m_20189_()), p.m_146908_(), 0f);
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack(), camera));
        }
        if (mc.f_91080_ != null) mc.f_91080_.m_88315_(gg, mouseX, mouseY, 0f);
        return new ArrayList<>(Drawn.LOG);
    }

    public static List<Drawn> frame() {
        return frame(-1, -1);
    }

    public static void tick() {
        // Only the server ticks; no client tick runs, though the game runs one every tick.
        server.tickServer();
    }

    // Chat input as the chat screen handles it
    public static void chat(String line) {
        if (MinecraftForge.EVENT_BUS.post(new ClientChatEvent(line))) return;
        if (!line.startsWith("/")) {
            mc.m_91403_().m_246175_(line);
            return;
        }
        try {
            CLIENT_COMMANDS.execute(line.substring(1), new CommandSourceStack());
        } catch (CommandSyntaxException e) {
            mc.m_91403_().m_246623_(line.substring(1));
        }
    }

    public static void click(double x, double y) {
        // Press and release go out together at one point, with no drag between them, where the
        // game sends the release only when the button comes up.
        mc.f_91080_.m_6375_(x, y, 0);
        if (mc.f_91080_ != null) mc.f_91080_.m_6348_(x, y, 0);
    }

    public static void type(String text) {
        for (char c : text.toCharArray()) mc.f_91080_.charTyped(c);
    }

    public static void key(int key) {
        mc.f_91080_.keyPressed(key);
    }

    public static void die() {
        // Only the death screen opens; neither side's player loses health or dies, as it would in
        // the game.
        mc.m_91152_(new DeathScreen(Component.m_237113_("died"), false));
    }

    // A bed: the foot at pos, the head toward facing
    public static void placeBed(BlockPos foot, Direction facing) {
        BlockState bed = new BlockState(new BedBlock()).setValue(BedBlock.f_54117_, facing);
        mc.f_91073_.setBlock(foot, bed.setValue(BedBlock.f_49440_, BedPart.FOOT));
        mc.f_91073_.setBlock(foot.m_121945_(facing), bed.setValue(BedBlock.f_49440_, BedPart.HEAD));
    }

    public static void rightClick(BlockPos pos) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(mc.f_91074_, pos));
    }

    public static void leftClick(BlockPos pos) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(mc.f_91074_, pos));
    }
}
