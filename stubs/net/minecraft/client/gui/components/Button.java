// Stand-in for Minecraft's Button, with what it has from AbstractWidget.
package net.minecraft.client.gui.components;

import java.util.function.*;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

public abstract class Button {
    public interface OnPress { void m_93750_(Button button); }
    public interface CreateNarration { Component createNarrationMessage(Supplier<Component> message); }
    public static final CreateNarration f_252438_ = Supplier::get;
    public static final ResourceLocation f_93617_ = new ResourceLocation("textures/gui/widgets.png");
    private final int x, y;
    protected int f_93618_, f_93619_;
    public boolean f_93623_ = true;
    protected float f_93625_ = 1.0F;
    private final Component message;
    private final OnPress onPress;
    private boolean hovered;
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        // Narration is dropped; the real button keeps it for narrating.
        this.x = x; this.y = y; f_93618_ = width; f_93619_ = height; this.message = message; this.onPress = onPress;
    }
    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public int m_5711_() { return f_93618_; }
    public int m_93694_() { return f_93619_; }
    public Component m_6035_() { return message; }
    public boolean m_198029_() { return hovered; }
    public void m_5691_() { onPress.m_93750_(this); }
    /**
     * No visibility check; the real widget draws and updates hover only when visible.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        hovered = mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
        m_87963_(graphics, mouseX, mouseY, partialTick);
    }
    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
}
