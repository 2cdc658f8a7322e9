// Stand-in for Minecraft's ItemStack (the host, not served).
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item m_41720_() {
        return item;
    }

    public boolean isEmpty() {
        return item == Items.f_41852_;
    }
}
