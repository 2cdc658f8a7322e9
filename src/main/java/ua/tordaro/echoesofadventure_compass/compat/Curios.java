/*
 * Reports whether the entity has the given item in any Curios slot, by asking the Curios helper
 * for a first match and checking that one was found.
 */
package ua.tordaro.echoesofadventure_compass.compat;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

import top.theillusivec4.curios.api.CuriosApi;

public class Curios {
    public static boolean hasItemInCurios(LivingEntity player, Item itemToCheck) {
        return CuriosApi.getCuriosHelper().findFirstCurio(player, itemToCheck).isPresent();
    }
}
