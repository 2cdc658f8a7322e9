// Stand-in for Minecraft's AbstractSelectionList (the host, not served): rows laid out from y0 + 4 at itemHeight
// apart, centred at getRowWidth(), scrolled by the wheel or by dragging the scrollbar.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> implements Renderable, GuiEventListener {
    protected final Minecraft minecraft;
    protected final int f_93387_;
    protected int f_93388_;
    protected int f_93390_;
    protected int f_93391_;
    private final List<E> children = new ArrayList<>();
    private E selected;
    private double scrollAmount;
    private boolean scrolling;

    protected AbstractSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.minecraft = minecraft;
        this.f_93388_ = width;
        this.f_93390_ = y0;
        this.f_93391_ = y1;
        this.f_93387_ = itemHeight;
    }

    protected int m_7085_(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    protected void m_93516_() {
        children.clear();
        selected = null;
    }

    public void m_6987_(E entry) {
        selected = entry;
    }

    public E m_93511_() {
        return selected;
    }

    protected E m_93500_(int index) {
        return children.get(index);
    }

    protected int m_5773_() {
        return children.size();
    }

    public double m_93517_() {
        return scrollAmount;
    }

    public int m_5759_() {
        return 220;
    }

    protected int m_5756_() {
        return f_93388_ / 2 + 124;
    }

    public int getRowLeft() {
        return f_93388_ / 2 - m_5759_() / 2 + 2;
    }

    public int getRowTop(int index) {
        return f_93390_ + 4 - (int) scrollAmount + index * f_93387_;
    }

    private E entryAt(double mouseX, double mouseY) {
        int index = ((int) Math.floor(mouseY) - f_93390_ + (int) scrollAmount - 4) / f_93387_;
        boolean inRow = Math.abs(mouseX - f_93388_ / 2.0) <= m_5759_() / 2.0 && mouseY >= f_93390_ + 4;
        return inRow && index < children.size() ? children.get(index) : null;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseY >= f_93390_ && mouseY <= f_93391_ && mouseX >= 0 && mouseX <= f_93388_;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        scrolling = button == 0 && mouseX >= m_5756_() && mouseX < m_5756_() + 6;
        if (!isMouseOver(mouseX, mouseY)) return false;
        E entry = entryAt(mouseX, mouseY);
        if (entry != null && entry.m_6375_(mouseX, mouseY, button)) {
            m_6987_(entry);
            return true;
        }
        return scrolling;
    }

    private int maxScroll() {
        return Math.max(0, children.size() * f_93387_ + 4 - (f_93391_ - f_93390_ - 4));
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (!scrolling) return false;
        scrollAmount = Math.max(0, Math.min(maxScroll(), scrollAmount + dragY * Math.max(1.0, maxScroll() / (double) (f_93391_ - f_93390_))));
        return true;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollX, double scrollY) {
        scrollAmount = Math.max(0, Math.min(maxScroll(), scrollAmount - scrollY * f_93387_ / 2.0));
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        E hovered = isMouseOver(mouseX, mouseY) ? entryAt(mouseX, mouseY) : null;
        for (int i = 0; i < children.size(); i++) {
            int top = getRowTop(i);
            if (top + f_93387_ < f_93390_ || top > f_93391_) continue;
            E entry = children.get(i);
            if (entry == selected) {
                // The selected row gets a single grey fill, where the game draws an outline colour
                // and then an inner black box.
                gg.m_280509_(getRowLeft() - 2, top - 2, getRowLeft() + m_5759_() - 2, top + f_93387_ - 2, 0xFF808080);
            }
            entry.m_6311_(gg, i, top, getRowLeft(), m_5759_(), f_93387_ - 4, mouseX, mouseY, entry == hovered, partialTick);
        }
        // Only the black track is recorded; the game also draws the grey thumb at the scroll
        // position.
        if (maxScroll() > 0) gg.m_280509_(m_5756_(), f_93390_, m_5756_() + 6, f_93391_, 0xFF000000);
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        public abstract void m_6311_(GuiGraphics gg, int index, int top, int left, int width, int height,
                                     int mouseX, int mouseY, boolean hovered, float partialTick);
    }
}
