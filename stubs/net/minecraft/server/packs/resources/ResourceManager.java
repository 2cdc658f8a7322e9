// Stand-in for Minecraft's resources (the host, not served): each classpath root is a pack;
// a location is found at assets/<namespace>/<path>.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    public List<Resource> m_213829_(ResourceLocation location) {
        try {
            String name = "assets/" + location.getNamespace() + "/" + location.m_135815_();
            return Collections.list(getClass().getClassLoader().getResources(name)).stream().map(Resource::new).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Optional<Resource> m_213713_(ResourceLocation location) {
        return m_213829_(location).stream().findFirst();
    }
}
