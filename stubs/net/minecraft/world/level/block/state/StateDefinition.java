// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;

public class StateDefinition<O, S> {
    private final O owner;
    private final List<BooleanProperty> properties;
    private StateDefinition(O owner, List<BooleanProperty> properties) { this.owner = owner; this.properties = properties; }
    /**
     * Builds a new state on each call, where Minecraft returns the same cached state object.
     */
    @SuppressWarnings("unchecked")
    public S m_61090_() {
        Map<BooleanProperty, Boolean> values = new HashMap<>();
        for (BooleanProperty property : properties) values.put(property, true);
        return (S) new BlockState((Block) owner, values);
    }
    public static class Builder<O, S> {
        private final O owner;
        private final List<BooleanProperty> properties = new ArrayList<>();
        public Builder(O owner) { this.owner = owner; }
        public Builder<O, S> m_61104_(BooleanProperty... added) { properties.addAll(List.of(added)); return this; }
        public StateDefinition<O, S> build() { return new StateDefinition<>(owner, properties); }
    }
}
