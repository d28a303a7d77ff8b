/*
 * Client screen for the turret menu. It sizes a chest-style window from the number of turret rows
 * and draws it in two pieces from the vanilla generic container texture. To the right of the
 * window it adds five target toggle buttons and a health bar. Each frame both of these read the
 * menu's shared data through isTargeting and getHealthPercentage. A button press forwards its
 * target index, which TurretMenu receives as the button id of the toggle it flips.
 */
package com.cynotor.cynotor;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

public class TurretScreen extends AbstractContainerScreen<TurretMenu> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("minecraft", "textures/gui/container/generic_54.png");

    private final int rows;

    public TurretScreen(TurretMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // The 36 player slots added last are subtracted first: 48 slots leave 12, and ceil(12 / 9)
        // gives 2 rows.
        this.rows = (int) Math.ceil((menu.f_38839_.size() - 36) / 9.0);

        this.f_97726_ = 176;           // Стандартная ширина GUI
        // With 2 rows the height is 114 + 36 = 150, and the next value is then set 94 below it, at
        // 56.
        this.f_97727_ = 114 + rows * 18;   // Ряды турели + инвентарь игрока
        this.f_97731_ = f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Buttons sit 178 pixels from the left edge, just beyond the 176-wide background, stacked
        // 22 pixels apart starting 5 below the top.
        int yStart = f_97736_ + 5;
        int btnX = f_97735_ + 178;

        // Target ids 0 to 4 map to menu data entries 2 to 6, which match the seven entries the
        // client menu allocates.
        this.m_142416_(new TargetButton(btnX, yStart, 60, 20, "Monsters", 0));
        this.m_142416_(new TargetButton(btnX, yStart + 22, 60, 20, "Neutral", 1));
        this.m_142416_(new TargetButton(btnX, yStart + 44, 60, 20, "Enemy", 2));
        this.m_142416_(new TargetButton(btnX, yStart + 66, 60, 20, "Ally", 3));
        this.m_142416_(new TargetButton(btnX, yStart + 88, 60, 20, "Stateless", 4));
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // Centres the window: on a 480-wide screen x is (480 - 176) / 2 = 152.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // Фон GUI (верхняя часть)
        graphics.m_280218_(TEXTURE, x, y, 0, 0, f_97726_, rows * 18 + 17);

        // Секция инвентаря (нижняя часть)
        graphics.m_280218_(TEXTURE, x, y + rows * 18 + 17, 0, 126, f_97726_, 96);

        // --- БАР ЗДОРОВЬЯ (Плавная заливка) ---
        int barX = x + 180;
        int barY = y + 135; // Положение бара под надписью "Health"
        int barWidth = 56;
        int barHeight = 8;

        // Фон полоски (темно-серый)
        graphics.m_280509_(barX, barY, barX + barWidth, barY + barHeight, 0xFF333333);

        // Получаем процент здоровья
        float healthPct = f_97732_.getHealthPercentage();

        // Ширина зависит от здоровья
        int healthWidth = (int) (healthPct * barWidth);

        // Width is truncated, so 50% health gives 28 of 56 pixels, and under 1/56 health no fill
        // is drawn.
        if (healthWidth > 0) {
            // Цвет зависит от здоровья: Красный -> Зеленый
            int color = getHPColor(healthPct);

            // Рисуем заливку (она всегда начинается слева)
            graphics.m_280509_(barX, barY, barX + healthWidth, barY + barHeight, color);
        }
    }

    // Вспомогательный метод для плавного перехода красного в зеленый
    private int getHPColor(float pct) {
        // At 0.5 both red and green are 127.5, truncated to 127, giving 0xFF7F7F00, a dim yellow.
        int r = (int) Mth.m_14179_(pct, 255, 0); // От 255 (красный) к 0
        int g = (int) Mth.m_14179_(pct, 0, 255); // От 0 к 255 (зеленый)
        return 0xFF000000 | (r << 16) | (g << 8); // Цвет в формате ARGB
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 4210752, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 4210752, false);
        // Drawn 10 pixels above the bar's y offset of 135, with the same x offset of 180.
        graphics.m_280056_(f_96547_, "Health", 180, 125, 0xFFFFFF, true);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, delta);
        m_280072_(graphics, mouseX, mouseY);
    }

    private class TargetButton extends Button {
        private final int targetId;

        public TargetButton(int x, int y, int width, int height, String label, int targetId) {
            // The press action given to Button does nothing; clicks are handled by the overridden
            // method below instead.
            super(x, y, width, height, Component.m_237113_(label), button -> {}, Button.f_252438_);
            this.targetId = targetId;
        }

        @Override
        public void m_5691_() {
            // The click is ignored unless both client objects are present.
            if (f_96541_ != null && f_96541_.f_91072_ != null) {
                // Sends the menu's id together with the target index, which TurretMenu handles as
                // buttonId.
                f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, targetId);
            }
        }

        @Override
        public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            boolean active = f_97732_.isTargeting(targetId);
            // Green text means the target is on, and red means it is off.
            int textColor = active ? 0xFF00FF00 : 0xFFFF0000;

            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, this.f_93625_);
            int imageIndex = getYImage(this.m_198029_());

            // Texture row 46 + imageIndex * 20 picks 46, 66 or 86 for disabled, normal and
            // hovered.
            graphics.m_280027_(f_93617_, m_252754_(), m_252907_(), m_5711_(), m_93694_(),
                    20, 4, 200, 20, 0, 46 + imageIndex * 20);

            // Text is centred horizontally and placed (20 - 8) / 2 = 6 pixels down on a 20-high
            // button.
            graphics.m_280653_(f_96547_, m_6035_(),
                    m_252754_() + f_93618_ / 2, m_252907_() + (f_93619_ - 8) / 2, textColor);
        }

        // Индекс строки текстуры кнопки: 0 - неактивна, 1 - обычная, 2 - под курсором
        private int getYImage(boolean hovered) {
            int i = 1;
            if (!this.f_93623_) i = 0;
            else if (hovered) i = 2;
            return i;
        }
    }
}
