// Stand-in for Minecraft's CreativeModeTab.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;

import net.minecraft.network.chat.*;

public class CreativeModeTab {
    private final DisplayItemsGenerator generator;
    private final List<ItemStack> displayItems = new ArrayList<>();
    private CreativeModeTab(Builder builder) { generator = builder.generator; }
    public static Builder builder() { return new Builder(); }
    public List<ItemStack> m_260957_() { return displayItems; }
    public void m_269498_(ItemDisplayParameters parameters) {
        displayItems.clear();
        generator.m_257865_(parameters, item -> displayItems.add(new ItemStack(item)));
    }
    public static class ItemDisplayParameters {}
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }
    public interface Output {
        void m_246326_(Item item);
    }
    public static class Builder {
        private DisplayItemsGenerator generator;
        /**
         * Icon and title are dropped here, unlike Minecraft, which keeps them.
         */
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; }
        public Builder m_257941_(Component title) { return this; }
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
}
