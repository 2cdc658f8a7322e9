// Stand-in for the Curios API (not served): items worn in curio slots, and the search the mod calls.
package top.theillusivec4.curios.api.type.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;

public class ICuriosHelper {
    private final Map<LivingEntity, List<ItemStack>> slots = new HashMap<>();

    public void equip(LivingEntity entity, ItemStack stack) {
        slots.computeIfAbsent(entity, e -> new ArrayList<>()).add(stack);
    }

    public Optional<SlotResult> findFirstCurio(LivingEntity entity, Item item) {
        return slots.getOrDefault(entity, List.of()).stream().filter(s -> s.m_41720_() == item).findFirst().map(SlotResult::new);
    }
}
