/*
 * Decides whether a player carries the configured required item. It checks, in order, the config
 * switch, an unset item, the main inventory and then any Curios slots.
 */
package ua.tordaro.echoesofadventure_compass.util;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModList;

import ua.tordaro.echoesofadventure_compass.compat.Curios;
import ua.tordaro.echoesofadventure_compass.config.Config;

public class RequiredItemHelper {

    public static boolean hasRequiredItem(Player player) {
        if (!Config.isRequiredItem()) return true;

        // Despite its name, isValidItem is true when no item is configured, so an unset item never
        // blocks the player.
        if (isValidItem()) {
            return true;
        }

        assert Config.getRequiredItem() != null;
        ItemStack item = new ItemStack(Config.getRequiredItem());

        boolean hasInInventory = player.m_150109_().m_36063_(item);
        if (hasInInventory) {
            return true;
        }

        // Curios slots are checked only when that mod is loaded; otherwise an item missing from
        // the inventory means false.
        if (ModList.get().isLoaded("curios")) {
            return Curios.hasItemInCurios(player, item.m_41720_());
        }

        return false;
    }

    // true, если предмет не задан (null или воздух)
    private static boolean isValidItem() {
        return Config.getRequiredItem() == null ||
                Config.getRequiredItem() == Items.f_41852_;
    }
}
