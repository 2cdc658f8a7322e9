/*
 * Tells the client whether the mod is on the server. The handler stores the flag in Config, and
 * NetworkHandler.sendToServer checks it before sending any client-to-server message.
 */
package ua.tordaro.echoesofadventure_compass.network.packet;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

import ua.tordaro.echoesofadventure_compass.config.Config;
import ua.tordaro.echoesofadventure_compass.util.Constants;

public class ServerModCheckPacket {
    private final boolean modPresent;

    public ServerModCheckPacket(boolean modPresent) {
        this.modPresent = modPresent;
    }

    public static void encode(ServerModCheckPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.modPresent);
    }

    public static ServerModCheckPacket decode(FriendlyByteBuf buf) {
        return new ServerModCheckPacket(buf.readBoolean());
    }

    public static void handle(ServerModCheckPacket msg, CustomPayloadEvent.Context ctx) {
        ctx.enqueueWork(() -> {
            // Runs on the queued task, so sendToServer calls made after this point see the new
            // value.
            Config.setModOnServer(msg.modPresent);
            Constants.LOGGER.info("Server mod check: mod is {} on server", msg.modPresent ? "present" : "not present");
        });
        ctx.setPacketHandled(true);
    }
}
