// Stand-in for Minecraft's BooleanProperty.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty {
    /**
     * The name is dropped, so instances compare only by identity.
     */
    public static BooleanProperty m_61465_(String name) { return new BooleanProperty(); }
}
