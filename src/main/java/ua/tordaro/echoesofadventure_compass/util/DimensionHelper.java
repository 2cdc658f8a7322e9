/*
 * Turns dimension keys or id strings into display names, and caches the list of dimensions known
 * to the client's current connection. Both name methods reduce their input to the id path, give
 * the three vanilla paths fixed names and title-case any other path. The cached list is shared
 * static state. It is rebuilt when it is empty or when the connection differs from the one it was
 * read from, and it falls back to the three vanilla levels when no connection supplies any.
 */
package ua.tordaro.echoesofadventure_compass.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class DimensionHelper {
    private static final List<ResourceKey<Level>> AVAILABLE_DIMENSIONS = new ArrayList<>();
    // The connection the list was read from; another world or server has other dimensions
    private static ClientPacketListener listConnection;

    public static String getDimensionName(ResourceKey<Level> dimensionKey) {
        ResourceLocation id = dimensionKey.m_135782_();
        String path = id.m_135815_();

        return getName(path);
    }

    public static String getDimensionName(String dimKey) {
        ResourceLocation id = new ResourceLocation(dimKey);
        // Parses the string and wraps it as a dimension-registry key, so it reaches getName the
        // same way as the key overload.
        ResourceKey<Level> dimensionKey = ResourceKey.m_135785_(Registries.f_256858_, id);
        String path = dimensionKey.m_135782_().m_135815_();

        return getName(path);
    }

    private static String getName(String path) {
        return switch (path) {
            case "overworld" -> "Overworld";
            case "the_nether" -> "The Nether";
            case "the_end" -> "The End";
            default -> formatName(path);
        };
    }

    /**
     * Splits on underscores, drops empty pieces and capitalises each word. For example,
     * "deep__DARK" splits into "deep", "" and "DARK", which become "Deep Dark".
     */
    private static String formatName(String name) {
        return Arrays.stream(name.split("_"))
                .filter(word -> !word.isEmpty())
                .map(word -> word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase())
                .collect(Collectors.joining(" "));
    }

    public static List<ResourceKey<Level>> getAvailableDimensions() {
        // With no connection the defaults are stored while listConnection stays null, so they are
        // reused without a refresh until a connection appears.
        if (AVAILABLE_DIMENSIONS.isEmpty() || listConnection != Minecraft.m_91087_().m_91403_()) {
            refreshDimensions();
        }
        // Callers get the shared list itself, which a later refresh clears and refills.
        return AVAILABLE_DIMENSIONS;
    }

    private static void refreshDimensions() {
        AVAILABLE_DIMENSIONS.clear();

        Minecraft mc = Minecraft.m_91087_();
        listConnection = mc.m_91403_();
        if (mc.m_91403_() != null) {
            AVAILABLE_DIMENSIONS.addAll(mc.m_91403_().m_105151_());
        }

        // дефолтные измерения, если соединения нет
        if (AVAILABLE_DIMENSIONS.isEmpty()) {
            AVAILABLE_DIMENSIONS.addAll(List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_));
        }
    }
}
