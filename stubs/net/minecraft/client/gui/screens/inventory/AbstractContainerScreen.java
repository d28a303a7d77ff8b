// Stand-in for Minecraft's AbstractContainerScreen, with what it has from Screen.
package net.minecraft.client.gui.screens.inventory;

import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Object f_96547_;
    public int f_96543_, f_96544_;
    private final List<Button> widgets = new ArrayList<>();
    protected final T f_97732_;
    protected final Component f_169604_ = Component.m_237113_("Inventory");
    protected int f_97726_ = 176, f_97727_ = 166;
    protected int f_97728_ = 8, f_97729_ = 6, f_97730_ = 8, f_97731_ = f_97727_ - 94;
    protected int f_97735_, f_97736_;
    public AbstractContainerScreen(T menu, Inventory inventory, Component title) { f_96539_ = title; f_97732_ = menu; }
    public T m_6262_() { return f_97732_; }
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        m_7856_();
    }
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }
    protected <B extends Button> B m_142416_(B widget) { widgets.add(widget); return widget; }
    public List<Button> m_6702_() { return widgets; }
    public void m_280273_(GuiGraphics graphics) { graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }
    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {}
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {}
    /**
     * Unlike Minecraft, which also draws each slot's item and the carried stack, this stub draws
     * only the background hook, the buttons and the labels.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        for (Button widget : widgets) widget.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280003_(graphics, mouseX, mouseY);
    }
}
