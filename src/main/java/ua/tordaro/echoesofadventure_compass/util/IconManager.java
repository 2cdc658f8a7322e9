/*
 * Loads waypoint icon definitions from every pack's waypoints/icons.json into a static map from id
 * to icon, and sets three default icons for question, bed and death. Every public lookup calls
 * init first, which loads once until reload clears the flag. Icons are registered only when their
 * texture resolves in the current resource manager. Each default falls back to a built-in texture
 * from Constants when the packs give none or give a texture that is missing. Unknown ids and
 * unknown textures resolve to the question icon.
 */
package ua.tordaro.echoesofadventure_compass.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class IconManager {

    /**
     * Pairs an icon id with its texture location; for icons registered from packs, the id is also
     * the map key.
     */
    public static class WaypointIcon {
        public final String id;
        public final ResourceLocation texture;

        public WaypointIcon(String id, ResourceLocation texture) {
            this.id = id;
            this.texture = texture;
        }

        /**
         * False for a null texture or for one the resource manager cannot find, so the result can
         * change when resource packs change.
         */
        public boolean isValid() {
            return texture != null && iconExists(texture);
        }
    }

    private static final Map<String, WaypointIcon> ICON_MAP = new HashMap<>();
    /**
     * Set only at the end of init; reload resets it to force another load.
     */
    private static boolean initialized = false;
    /**
     * The defaults are also held outside the map. Reload clears the map but not these fields, so
     * an earlier default survives unless a pack replaces it or its texture stops resolving.
     */
    private static WaypointIcon QUESTION_ICON;
    private static WaypointIcon BED_ICON;
    private static WaypointIcon DEATH_ICON;

    public static void init() {
        if (initialized) return;

        ICON_MAP.clear();

        loadFromDatapacks();

        initialized = true;
    }

    private static void register(String id, WaypointIcon icon) {
        ICON_MAP.put(id, icon);
    }

    private static void loadFromDatapacks() {
        try {
            Minecraft mc = Minecraft.m_91087_();
            ResourceManager resourceManager = mc.m_91098_();

            // Ищем файл icons.json в любом паке
            ResourceLocation configLocation = new ResourceLocation(Constants.MOD_ID, "waypoints/icons.json");

            // Получаем resource stack - список всех файлов с таким путем из разных пакетов
            List<Resource> resources = resourceManager.m_213829_(configLocation);

            // Each pack that has the file is read in turn. A parse error or a bad entry abandons
            // only the rest of that one file, and icons already registered from it are kept.
            for (Resource resource : resources) {
                try (InputStreamReader reader = new InputStreamReader(resource.m_215507_())) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();

                    // Загружаем иконки по умолчанию
                    if (json.has("default")) {
                        JsonObject defaults = json.getAsJsonObject("default");

                        if (defaults.has("question")) {
                            // Each later file overwrites the defaults, so the last file with a
                            // question, bed or death entry decides it. An entry without a texture
                            // sets the default to null, which the fallback below repairs.
                            QUESTION_ICON = parseIconFromJson(defaults.getAsJsonObject("question"), "question");
                        }
                        if (defaults.has("bed")) {
                            BED_ICON = parseIconFromJson(defaults.getAsJsonObject("bed"), "bed");
                        }

                        if (defaults.has("death")) {
                            DEATH_ICON = parseIconFromJson(defaults.getAsJsonObject("death"), "death");
                        }
                    }

                    // Загружаем обычные иконки
                    if (json.has("icons")) {
                        JsonArray icons = json.getAsJsonArray("icons");
                        for (int i = 0; i < icons.size(); i++) {
                            JsonObject iconObj = icons.get(i).getAsJsonObject();
                            // An entry without an id throws here, and the per-file catch handles
                            // it.
                            String id = iconObj.get("id").getAsString();

                            WaypointIcon icon = parseIconFromJson(iconObj, id);
                            // The first valid icon for an id wins; later files cannot replace it.
                            if (icon != null && icon.isValid() && !ICON_MAP.containsKey(id)) {
                                register(id, icon);
                            }
                        }
                    }

                } catch (Exception e) {
                    Constants.LOGGER.error("Failed to load icon config from datapack", e);
                }
            }
        } catch (Exception e) {
            Constants.LOGGER.warn("Could not find waypoint icons config, using fallback icons");
        }

        // Гарантируем наличие дефолтных иконок
        if (QUESTION_ICON == null || !QUESTION_ICON.isValid()) {
            QUESTION_ICON = new WaypointIcon("question", Constants.QUESTION_ICON);
        }
        // putIfAbsent keeps any pack icon already registered under this id in the map, so
        // getIcon("question") may then differ from getQuestionIcon().
        ICON_MAP.putIfAbsent("question", QUESTION_ICON);

        if (BED_ICON == null || !BED_ICON.isValid()) {
            BED_ICON = new WaypointIcon("bed", Constants.BED_ICON);
        }
        ICON_MAP.putIfAbsent("bed", BED_ICON);

        if (DEATH_ICON == null || !DEATH_ICON.isValid()) {
            DEATH_ICON = new WaypointIcon("death", Constants.DEATH_ICON);
        }
        ICON_MAP.putIfAbsent("death", DEATH_ICON);
    }

    /**
     * Returns null when there is no texture key. A texture string without a namespace resolves to
     * minecraft, e.g. "textures/item/map.png" becomes minecraft:textures/item/map.png.
     */
    private static WaypointIcon parseIconFromJson(JsonObject iconObj, String id) {
        if (iconObj.has("texture")) {
            String texturePath = iconObj.get("texture").getAsString();
            ResourceLocation texture = new ResourceLocation(texturePath);
            return new WaypointIcon(id, texture);
        }
        return null;
    }

    public static List<WaypointIcon> getAllIcons() {
        if (!initialized) {
            init();
        }
        // Returns a copy, so callers cannot change the registry through it; the order follows the
        // HashMap.
        return new ArrayList<>(ICON_MAP.values());
    }

    public static WaypointIcon getIcon(String id) {
        if (!initialized) {
            init();
        }
        return ICON_MAP.getOrDefault(id, QUESTION_ICON);
    }

    public static WaypointIcon getIconById(String id) {
        return getIcon(id);
    }

    public static WaypointIcon getIconByTexture(ResourceLocation texture) {
        if (!initialized) {
            init();
        }

        if (texture == null) return QUESTION_ICON;

        // Linear scan in HashMap order, so when two ids share one texture either of them may be
        // returned.
        for (WaypointIcon icon : ICON_MAP.values()) {
            if (icon.texture != null && icon.texture.equals(texture)) {
                return icon;
            }
        }

        return QUESTION_ICON;
    }

    public static WaypointIcon getQuestionIcon() {
        if (!initialized) {
            init();
        }
        return QUESTION_ICON;
    }

    public static WaypointIcon getBedIcon() {
        if (!initialized) {
            init();
        }
        return BED_ICON;
    }

    public static WaypointIcon getDeathIcon() {
        if (!initialized) {
            init();
        }
        return DEATH_ICON;
    }

    public static int getIconCount() {
        if (!initialized) {
            init();
        }
        return ICON_MAP.size();
    }

    public static void reload() {
        initialized = false;
        init();
    }

    public static boolean iconExists(ResourceLocation texture) {
        Minecraft mc = Minecraft.m_91087_();
        return mc.m_91098_().m_213713_(texture).isPresent();
    }
}
