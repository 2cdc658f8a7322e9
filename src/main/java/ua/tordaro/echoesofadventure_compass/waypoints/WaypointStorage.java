/*
 * Reads and writes the local waypoint list as pretty-printed JSON, one file per session under the
 * game directory's config/echoesofadventure/waypoints. The file name is worked out again on every
 * call from the current client state, so loads and saves follow whichever world or server is
 * active at that moment. loadAll gives back an id-keyed map in file order, and saveAll overwrites
 * the file with the given collection. Both print any exception and go on without rethrowing.
 */
package ua.tordaro.echoesofadventure_compass.waypoints;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.commons.codec.digest.DigestUtils;

@OnlyIn(Dist.CLIENT)
public final class WaypointStorage {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The TypeToken keeps the generic List<Waypoint> type, which Gson needs to build Waypoint
     * objects instead of plain maps.
     */
    private static final Type LIST_TYPE = new TypeToken<List<Waypoint>>(){}.getType();

    private static File storageDir() {
        File cfg = new File(Minecraft.m_91087_().f_91069_, "config");
        File dir = new File(cfg, "echoesofadventure/waypoints");
        // Checked on every call, so a deleted folder is created again before the next read or
        // write.
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    private static String currentProfileKey() {
        Minecraft mc = Minecraft.m_91087_();
        // When both checks hold, the key comes from a level name prefixed "SP"; otherwise from a
        // field of the server data prefixed "MP", or "UNKNOWN" when there is no server data.
        if (mc.m_91090_() && mc.m_91092_() != null) {
            String levelName = mc.m_91092_().m_129910_().m_5462_();
            return getProfileName("SP", levelName);
        } else {
            ServerData sd = mc.m_91089_();
            if (sd == null) return "UNKNOWN";
            return getProfileName("MP", sd.f_105363_);
        }
    }

    private static String getProfileName(String type, String key) {
        // Hashing gives a fixed 40-character hex string, so any name becomes a valid file name,
        // such as "SP_" plus 40 hex digits, with ".json" added later.
        return type + "_" + DigestUtils.sha1Hex(key.getBytes(StandardCharsets.UTF_8));
    }

    private static File fileForCurrentProfile() {
        return new File(storageDir(), currentProfileKey() + ".json");
    }

    public static Map<UUID, Waypoint> loadAll() {
        File f = fileForCurrentProfile();
        // A session with no file yet starts with an empty map.
        if (!f.exists()) return new LinkedHashMap<>();
        try (FileReader r = new FileReader(f)) {
            // fromJson returns null for an empty file, hence the null check below; a repeated id
            // keeps the last entry.
            List<Waypoint> list = GSON.fromJson(r, LIST_TYPE);
            Map<UUID, Waypoint> map = new LinkedHashMap<>();
            if (list != null) {
                for (Waypoint w : list) {
                    map.put(w.id, w);
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return new LinkedHashMap<>();
        }
    }

    public static void saveAll(Collection<Waypoint> waypoints) {
        File f = fileForCurrentProfile();
        // Opening the writer truncates any existing file, and the collection is copied into a list
        // before it is serialized.
        try (FileWriter w = new FileWriter(f)) {
            GSON.toJson(new ArrayList<>(waypoints), LIST_TYPE, w);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
