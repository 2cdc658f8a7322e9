// Stand-in for Forge's networking (the host, not served): encodes each message to bytes and decodes it on the
// other side of the integrated server before its handler runs.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();
    private final Map<Integer, MessageBuilder<?>> byId = new HashMap<>();

    SimpleChannel() {
    }

    /**
     * Direction is ignored, so a message may travel either way, unlike Forge.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type, id);
    }

    @SuppressWarnings("unchecked")
    public <M> void send(M message, PacketDistributor.PacketTarget target) {
        MessageBuilder<M> builder = (MessageBuilder<M>) byType.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeInt(builder.id);
        builder.encoder.accept(message, buf);
        byte[] bytes = buf.toByteArray();

        Minecraft mc = Minecraft.m_91087_();
        MinecraftServer server = mc.m_91092_();
        // Handled at once in this process with the local player as sender; Forge sends it over the
        // connection.
        if (target.distributor() == PacketDistributor.SERVER) {
            handle(bytes, server.m_6846_().getPlayer(mc.f_91074_.m_20148_()));
            return;
        }
        // Any target other than SERVER and PLAYER reaches every player.
        List<ServerPlayer> receivers = target.distributor() == PacketDistributor.PLAYER
                ? List.of((ServerPlayer) target.arg()) : new ArrayList<>(server.m_6846_().players);
        for (ServerPlayer player : receivers) {
            player.received.add(decode(new FriendlyByteBuf(bytes)).message);
            // The local player's client runs the handler; the others only keep what reached them
            if (mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(player.m_20148_())) {
                handle(bytes, null);
            }
        }
    }

    private record Decoded<M>(MessageBuilder<M> builder, M message) {
    }

    private Decoded<?> decode(FriendlyByteBuf buf) {
        MessageBuilder<?> builder = byId.get(buf.readInt());
        return new Decoded<>((MessageBuilder<Object>) builder, builder.decoder.apply(buf));
    }

    @SuppressWarnings("unchecked")
    private void handle(byte[] bytes, ServerPlayer sender) {
        Decoded<Object> d = (Decoded<Object>) decode(new FriendlyByteBuf(bytes));
        d.builder.consumer.accept(d.message, new CustomPayloadEvent.Context(sender));
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private BiConsumer<M, CustomPayloadEvent.Context> consumer;

        MessageBuilder(Class<M> type, int id) {
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        /**
         * The handler runs at once on the calling thread, unlike Forge, which queues it onto the
         * main thread.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, CustomPayloadEvent.Context> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            byType.put(type, this);
            byId.put(id, this);
        }
    }
}
