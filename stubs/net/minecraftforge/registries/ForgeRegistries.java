// Stand-in for Forge's registries (the host, not served): the items the code names.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>();

    public static class Registry<T> {
        private final Map<ResourceLocation, T> entries = new HashMap<>();

        public void register(ResourceLocation id, T value) {
            entries.put(id, value);
        }

        // Unknown ids give the default entry (air), as a defaulted registry does
        @SuppressWarnings("unchecked")
        public T getValue(ResourceLocation id) {
            Item air = Items.f_41852_;
            return entries.getOrDefault(id, (T) air);
        }
    }
}
