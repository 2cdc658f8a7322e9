// Stand-in host part: what a frame drew, recorded in place of real rendering so that it can be read back.
package host;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

// kind: text, fill, blit, face or quad; x/y are screen (or, for the world, camera-relative) positions
public record Drawn(String kind, String text, float x, float y, int colour, ResourceLocation texture, Object detail) {
    public static final List<Drawn> LOG = new ArrayList<>();
}
