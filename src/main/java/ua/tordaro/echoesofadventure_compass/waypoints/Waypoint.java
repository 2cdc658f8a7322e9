/*
 * Holds one waypoint and converts it between three forms: Gson JSON through the SerializedName
 * fields, with BlockPosAdapter writing the position as an x/y/z object; NBT compound tags through
 * toNBT and fromNBT; and game values through dimensionKey, getIcon and getArgb. Identity rests on
 * id alone, since equals and hashCode ignore every other field, so a map or set treats an edited
 * copy as the same waypoint. hasBeenFarAway lives only in memory and is never written to JSON or
 * NBT.
 */
package ua.tordaro.echoesofadventure_compass.waypoints;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import ua.tordaro.echoesofadventure_compass.enums.Colors;
import ua.tordaro.echoesofadventure_compass.util.IconManager;

public class Waypoint {

    @SerializedName("id")
    public UUID id;

    @SerializedName("name")
    public String name;

    @SerializedName("pos")
    @JsonAdapter(BlockPosAdapter.class)
    public BlockPos pos;

    /**
     * Kept as the text form of the dimension's resource location, which dimensionKey parses back
     * into a key.
     */
    @SerializedName("dimension")
    public String dimensionId;

    @SerializedName("icon_id")
    public String iconId;

    /**
     * Index into Colors, resolved to a colour value by getArgb.
     */
    @SerializedName("color_index")
    public int colorIndex;

    @SerializedName("isHidden")
    public boolean isHidden;

    @SerializedName("type")
    public Type type;

    /**
     * Milliseconds since the epoch, stamped by the full constructor; objects from the no-argument
     * constructor keep 0 until JSON or fromNBT fills it.
     */
    @SerializedName("createdTime")
    public long createdTime;

    /**
     * Set only by the nine-argument constructor or by loaded data; otherwise null, and then left
     * out of the NBT tag.
     */
    @SerializedName("ownerUUID")
    public UUID ownerUUID;

    public enum Type {
        CUSTOM, BED, DEATH, TEAM, GLOBAL
    }

    /**
     * Gson skips transient fields and toNBT does not write it, so it resets to false whenever a
     * waypoint is loaded.
     */
    public transient boolean hasBeenFarAway = false;

    /**
     * Used by Gson and fromNBT, which fill the fields afterwards; until then every reference field
     * is null.
     */
    public Waypoint() {}

    public Waypoint(UUID id, String name, BlockPos pos, ResourceKey<Level> dim, String iconId, int colorIndex,
                    boolean isHidden, Type type) {
        this.id = id;
        this.name = name;
        this.pos = pos;
        this.dimensionId = dim.m_135782_().toString();
        this.iconId = iconId;
        this.colorIndex = colorIndex;
        this.isHidden = isHidden;
        this.type = type;
        this.createdTime = System.currentTimeMillis();
    }

    public Waypoint(UUID id, String name, BlockPos pos, ResourceKey<Level> dim, String iconId, int colorIndex,
                    boolean isHidden, Type type, UUID ownerUUID) {
        this(id, name, pos, dim, iconId, colorIndex, isHidden, type);
        this.ownerUUID = ownerUUID;
    }

    /**
     * Повертає вимір як ResourceKey<Level>
     */
    public ResourceKey<Level> dimensionKey() {
        // If parsing dimensionId gives null, requireNonNull throws a NullPointerException instead
        // of building a key.
        return ResourceKey.m_135785_(Registries.f_256858_, Objects.requireNonNull(ResourceLocation.m_135820_(dimensionId)));
    }

    public IconManager.WaypointIcon getIcon() {
        return IconManager.getIconById(iconId);
    }

    public int getArgb() {
        return Colors.getByIndex(colorIndex).argb();
    }

    public CompoundTag toNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128362_("id", id);
        tag.m_128359_("name", name);
        // The position is packed into a single long value and unpacked again by fromNBT.
        tag.m_128356_("pos", pos.m_121878_());
        tag.m_128359_("dimension", dimensionId);
        tag.m_128359_("icon_id", iconId);
        tag.m_128405_("color_index", colorIndex);
        tag.m_128379_("isHidden", isHidden);
        tag.m_128359_("type", type.name());
        tag.m_128356_("createdTime", createdTime);

        // The key is written only when an owner exists, and fromNBT checks for the key before
        // reading it.
        if (ownerUUID != null) {
            tag.m_128362_("ownerUUID", ownerUUID);
        }

        return tag;
    }

    public static Waypoint fromNBT(CompoundTag tag) {
        Waypoint w = new Waypoint();
        w.id = tag.m_128342_("id");
        w.name = tag.m_128461_("name");
        w.pos = BlockPos.m_122022_(tag.m_128454_("pos"));
        w.dimensionId = tag.m_128461_("dimension");
        // Tags without an icon or colour entry still load, falling back to the "question" icon and
        // the index of white.
        w.iconId = tag.m_128441_("icon_id") ? tag.m_128461_("icon_id") : "question";
        w.colorIndex = tag.m_128441_("color_index") ? tag.m_128451_("color_index") : Colors.WHITE.getIndex();
        w.isHidden = tag.m_128471_("isHidden");
        // valueOf throws IllegalArgumentException when the stored text matches no Type constant,
        // and the exception leaves fromNBT.
        w.type = Type.valueOf(tag.m_128461_("type"));
        w.createdTime = tag.m_128454_("createdTime");

        if (tag.m_128403_("ownerUUID")) {
            w.ownerUUID = tag.m_128342_("ownerUUID");
        }

        return w;
    }

    @Override
    public boolean equals(Object o) {
        // Compares ids only; two waypoints whose ids are both null count as equal.
        return o instanceof Waypoint w && Objects.equals(this.id, w.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    /**
     * Writes a position as {"x":..,"y":..,"z":..} or as JSON null; reading takes the keys in any
     * order, skips unknown keys, and treats missing ones as 0, so {"z":5,"x":1} becomes (1, 0, 5).
     */
    public static class BlockPosAdapter extends TypeAdapter<BlockPos> {
        @Override
        public void write(JsonWriter out, BlockPos value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("x").value(value.m_123341_());
            out.name("y").value(value.m_123342_());
            out.name("z").value(value.m_123343_());
            out.endObject();
        }

        @Override
        public BlockPos read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            int x = 0, y = 0, z = 0;
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "x" -> x = in.nextInt();
                    case "y" -> y = in.nextInt();
                    case "z" -> z = in.nextInt();
                    default -> in.skipValue();
                }
            }
            in.endObject();
            return new BlockPos(x, y, z);
        }
    }
}
