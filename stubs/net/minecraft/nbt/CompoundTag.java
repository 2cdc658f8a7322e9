// Stand-in for Minecraft's NBT (the host, not served): typed values by name, written and read as bytes.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds plain Java values instead of Minecraft's tag objects; bytes follow NBT's type, name,
 * payload and closing 0, but lists hold only compounds.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public byte getId() {
        return 10;
    }

    public void m_128362_(String key, UUID value) {
        values.put(key, value);
    }

    public UUID m_128342_(String key) {
        return (UUID) values.get(key);
    }

    public boolean m_128403_(String key) {
        return values.get(key) instanceof UUID;
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    public long m_128454_(String key) {
        return values.get(key) instanceof Long l ? l : 0L;
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Integer i ? i : 0;
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean b && b;
    }

    public Tag m_128365_(String key, Tag tag) {
        values.put(key, tag);
        return tag;
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public ListTag m_128437_(String key, int type) {
        if (values.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == type)) return list;
        return new ListTag();
    }

    // Each entry: type byte, name, value; a 0 byte ends the compound
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            byte id = v instanceof Boolean ? 1 : v instanceof Integer ? 3 : v instanceof Long ? 4
                    : v instanceof String ? 8 : v instanceof UUID ? 11 : ((Tag) v).getId();
            out.writeByte(id);
            out.writeUTF(e.getKey());
            switch (id) {
                case 1 -> out.writeBoolean((Boolean) v);
                case 3 -> out.writeInt((Integer) v);
                case 4 -> out.writeLong((Long) v);
                case 8 -> out.writeUTF((String) v);
                case 11 -> {
                    // A UUID goes out as two longs, where Minecraft stores an int array of four.
                    out.writeLong(((UUID) v).getMostSignificantBits());
                    out.writeLong(((UUID) v).getLeastSignificantBits());
                }
                default -> ((Tag) v).write(out);
            }
        }
        out.writeByte(0);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (byte id = in.readByte(); id != 0; id = in.readByte()) {
            String key = in.readUTF();
            tag.values.put(key, switch (id) {
                case 1 -> in.readBoolean();
                case 3 -> in.readInt();
                case 4 -> in.readLong();
                case 8 -> in.readUTF();
                case 11 -> new UUID(in.readLong(), in.readLong());
                case 9 -> ListTag.read(in);
                // Any type byte not handled above is read as a compound, where Minecraft rejects
                // unknown types.
                default -> read(in);
            });
        }
        return tag;
    }
}
