// Stand-in for Minecraft's GuiGraphics: draws no pixels, lists each call.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

public class GuiGraphics {
    public final List<String> calls = new ArrayList<>();
    private void record(Object... parts) {
        StringJoiner call = new StringJoiner(" ");
        for (Object part : parts) call.add(part instanceof Integer color && color >>> 24 != 0 ? Integer.toHexString(color) : String.valueOf(part));
        calls.add(call.toString());
    }
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { record("blit", texture, x, y, u, v, width, height); }
    public void m_280027_(ResourceLocation texture, int x, int y, int width, int height, int sliceWidth, int sliceHeight, int uWidth, int vHeight, int u, int v) {
        record("blitNineSliced", texture, x, y, width, height, u, v);
    }
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { record("fill", x1, y1, x2, y2, color); }
    public int m_280614_(Object font, Component text, int x, int y, int color, boolean shadow) { return m_280056_(font, text.toString(), x, y, color, shadow); }
    /**
     * Returns x unchanged; the real drawString returns the x where the drawn text ends.
     */
    public int m_280056_(Object font, String text, int x, int y, int color, boolean shadow) { record("text", text, x, y, color); return x; }
    public void m_280653_(Object font, Component text, int x, int y, int color) { record("centredText", text, x, y, color); }
}
