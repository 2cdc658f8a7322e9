// Stand-in for Minecraft's Options (the host, not served): the key mappings.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    public final KeyMapping f_92099_ = new KeyMapping("key.playerlist", 258, "key.categories.multiplayer");
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(f_92099_));
}
