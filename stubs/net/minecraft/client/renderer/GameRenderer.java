// Stand-in for Minecraft's GameRenderer: nothing is rendered.
package net.minecraft.client.renderer;

public class GameRenderer {
    /**
     * Gives null; Minecraft returns the shader.
     */
    public static Object m_172817_() { return null; }
}
