// Stand-in for Minecraft's FriendlyByteBuf (the host, not served): writes and reads bytes.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private final DataInputStream in;

    /**
     * A buffer made here has no input, so its read methods fail on it; Minecraft's buffer reads
     * and writes the same bytes.
     */
    public FriendlyByteBuf() {
        this.in = null;
    }

    public FriendlyByteBuf(byte[] data) {
        this.in = new DataInputStream(new ByteArrayInputStream(data));
    }

    private interface IO<T> {
        T run() throws IOException;
    }

    private static <T> T io(IO<T> action) {
        try {
            return action.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        io(() -> { out.writeBoolean(value); return null; });
        return this;
    }

    public boolean readBoolean() {
        return io(in::readBoolean);
    }

    public FriendlyByteBuf writeInt(int value) {
        io(() -> { out.writeInt(value); return null; });
        return this;
    }

    public int readInt() {
        return io(in::readInt);
    }

    public FriendlyByteBuf m_130072_(String value, int maxLength) {
        if (value.length() > maxLength) throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
        byte[] utf = value.getBytes(StandardCharsets.UTF_8);
        // The length is a four-byte int here, where Minecraft writes a VarInt.
        writeInt(utf.length);
        io(() -> { out.write(utf); return null; });
        return this;
    }

    public String m_130136_(int maxLength) {
        byte[] utf = new byte[readInt()];
        io(() -> { in.readFully(utf); return null; });
        String value = new String(utf, StandardCharsets.UTF_8);
        if (value.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + value.length() + " > " + maxLength + ")");
        return value;
    }

    public FriendlyByteBuf m_130077_(UUID id) {
        io(() -> { out.writeLong(id.getMostSignificantBits()); out.writeLong(id.getLeastSignificantBits()); return null; });
        return this;
    }

    public UUID m_130259_() {
        return io(() -> new UUID(in.readLong(), in.readLong()));
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        // A boolean flag marks null here; Minecraft writes a zero tag-type byte instead.
        writeBoolean(tag != null);
        if (tag != null) io(() -> { tag.write(out); return null; });
        return this;
    }

    public CompoundTag m_130260_() {
        return readBoolean() ? io(() -> CompoundTag.read(in)) : null;
    }
}
