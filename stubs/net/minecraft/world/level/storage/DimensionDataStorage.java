// Stand-in for Minecraft's DimensionDataStorage (the host, not served): saved data by name, read from and
// written to <data folder>/<name>.dat.
package net.minecraft.world.level.storage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final File dataFolder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            File file = new File(dataFolder, n + ".dat");
            if (!file.exists()) return factory.constructor().get();
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                return factory.deserializer().apply(CompoundTag.read(in));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            dataFolder.mkdirs();
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dataFolder, name + ".dat")))) {
                // Files are raw uncompressed tags both ways, where Minecraft gzips them and wraps
                // the data in a tag with a data version.
                data.m_7176_(new CompoundTag()).write(out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            data.setDirty(false);
        });
    }
}
