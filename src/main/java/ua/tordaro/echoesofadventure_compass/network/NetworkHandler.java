/*
 * Builds the mod's one network channel, registers six message types on it, and offers static
 * helpers to send on it to the server, to one player or to every player. register() must run
 * before any helper, because INSTANCE stays null until then. Three types go server to client (the
 * mod check and the two waypoint syncs), and three go client to server (create, update and delete
 * of a global waypoint). Sending to the server depends on Config.isModOnServer(), a flag that
 * ServerModCheckPacket sets on the client.
 */
package ua.tordaro.echoesofadventure_compass.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

import ua.tordaro.echoesofadventure_compass.config.Config;
import ua.tordaro.echoesofadventure_compass.network.packet.CreateGlobalWaypointPacket;
import ua.tordaro.echoesofadventure_compass.network.packet.DeleteGlobalWaypointPacket;
import ua.tordaro.echoesofadventure_compass.network.packet.ServerModCheckPacket;
import ua.tordaro.echoesofadventure_compass.network.packet.SyncGlobalWaypointsPacket;
import ua.tordaro.echoesofadventure_compass.network.packet.SyncTeamWaypointsPacket;
import ua.tordaro.echoesofadventure_compass.network.packet.UpdateGlobalWaypointPacket;
import ua.tordaro.echoesofadventure_compass.util.Constants;

public class NetworkHandler {
    /**
     * Because both accepted-version predicates in register() return true, a peer with a different
     * version number is still let through.
     */
    private static final int PROTOCOL_VERSION = 1;
    /**
     * Null until register() assigns it; every send helper dereferences it without a check.
     */
    public static SimpleChannel INSTANCE;
    /**
     * Counter behind id(), so discriminators follow registration order: the first message gets 0,
     * the second 1, and so on.
     */
    private static int packetId = 0;

    /**
     * Post-increment returns the current value and then advances the counter, so the first call
     * yields 0 and leaves packetId at 1.
     */
    private static int id() {
        return packetId++;
    }

    /**
     * The order of the six blocks fixes their ids, from ServerModCheckPacket = 0 to
     * DeleteGlobalWaypointPacket = 5. Client and server must register them in the same order, or
     * an id would decode as the wrong class.
     */
    public static void register() {
        // Both version predicates ignore their arguments and return true, so PROTOCOL_VERSION
        // never rejects a peer.
        INSTANCE = ChannelBuilder
            .named(new ResourceLocation("echoesofadventure_compass", "messages"))
            .networkProtocolVersion(PROTOCOL_VERSION)
            .clientAcceptedVersions((status, version) -> true)
            .serverAcceptedVersions((status, version) -> true)
            .simpleChannel();

        INSTANCE.messageBuilder(ServerModCheckPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ServerModCheckPacket::decode)
                .encoder(ServerModCheckPacket::encode)
                .consumerMainThread(ServerModCheckPacket::handle)
                .add();

        INSTANCE.messageBuilder(SyncGlobalWaypointsPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(SyncGlobalWaypointsPacket::decode)
                .encoder(SyncGlobalWaypointsPacket::encode)
                .consumerMainThread(SyncGlobalWaypointsPacket::handle)
                .add();

        INSTANCE.messageBuilder(SyncTeamWaypointsPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(SyncTeamWaypointsPacket::decode)
                .encoder(SyncTeamWaypointsPacket::encode)
                .consumerMainThread(SyncTeamWaypointsPacket::handle)
                .add();

        INSTANCE.messageBuilder(CreateGlobalWaypointPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(CreateGlobalWaypointPacket::decode)
                .encoder(CreateGlobalWaypointPacket::encode)
                .consumerMainThread(CreateGlobalWaypointPacket::handle)
                .add();

        INSTANCE.messageBuilder(UpdateGlobalWaypointPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(UpdateGlobalWaypointPacket::decode)
                .encoder(UpdateGlobalWaypointPacket::encode)
                .consumerMainThread(UpdateGlobalWaypointPacket::handle)
                .add();

        INSTANCE.messageBuilder(DeleteGlobalWaypointPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(DeleteGlobalWaypointPacket::decode)
                .encoder(DeleteGlobalWaypointPacket::encode)
                .consumerMainThread(DeleteGlobalWaypointPacket::handle)
                .add();
    }

    /**
     * When the flag is false the message is dropped and only logged at debug level, so the caller
     * gets no error and the server state stays as it was.
     */
    public static <MSG> void sendToServer(MSG message) {
        // Only send if the mod is installed on the server
        if (Config.isModOnServer()) {
            INSTANCE.send(message, PacketDistributor.SERVER.noArg());
        } else {
            Constants.LOGGER.debug("Skipping server packet - mod not installed on server");
        }
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        // Reaches only the given player's connection.
        INSTANCE.send(message, PacketDistributor.PLAYER.with(player));
    }

    public static <MSG> void sendToAllPlayers(MSG message) {
        // Reaches every connected player and is used to rebroadcast the global list after each
        // change.
        INSTANCE.send(message, PacketDistributor.ALL.noArg());
    }
}
