// Stand-in for Minecraft's Items (the host, not served): the vanilla items the code names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air");
    public static final Item COMPASS = register("compass");

    private static Item register(String id) {
        Item item = new Item();
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
