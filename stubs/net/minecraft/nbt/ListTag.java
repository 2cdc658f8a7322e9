// Stand-in for Minecraft's NBT (the host, not served): a list of compound tags, written and read as bytes.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public byte getId() {
        return 9;
    }

    public CompoundTag m_128728_(int index) {
        return get(index) instanceof CompoundTag t ? t : new CompoundTag();
    }

    public void write(DataOutput out) throws IOException {
        out.writeInt(size());
        for (Tag t : this) t.write(out);
    }

    static ListTag read(DataInput in) throws IOException {
        ListTag list = new ListTag();
        for (int i = in.readInt(); i > 0; i--) list.add(CompoundTag.read(in));
        return list;
    }
}
