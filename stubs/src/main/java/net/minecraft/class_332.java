// Stand-in for Minecraft's DrawContext (intermediary class_332): no renderer, so each element of a
// frame is printed as a line.
package net.minecraft;

public class class_332 {
    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        System.out.printf("[screen] text \"%s\" centred at %d,%d colour %06x%n", text.getString(), centerX, y, color);
    }

    /** drawTexture */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        System.out.printf("[screen] texture %s at %d,%d size %dx%d%n", texture, x, y, width, height);
    }

    public void drawButton(class_4185 button) {
        System.out.printf("[screen] button \"%s\" at %d,%d size %dx%d%n", button.message.getString(), button.x, button.y, button.width, button.height);
    }
}
