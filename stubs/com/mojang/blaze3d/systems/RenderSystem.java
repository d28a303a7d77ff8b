// Stand-in for Blaze3D's RenderSystem: nothing is rendered.
package com.mojang.blaze3d.systems;

import java.util.function.*;

public class RenderSystem {
    public static void setShader(Supplier<?> shader) {}
    /**
     * Empty here; Blaze3D sets the shader colour.
     */
    public static void setShaderColor(float red, float green, float blue, float alpha) {}
}
