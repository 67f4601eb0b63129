// Stand-in for Minecraft's Screen (intermediary class_437).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 title;
    /** width, height */
    public int field_22789, field_22790;
    /** textRenderer */
    protected final class_327 field_22793 = new class_327();
    public final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public void init(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        buttons.clear();
        method_25426();
    }

    /** init */
    protected void method_25426() {
    }

    /** render: the background, then the buttons */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        buttons.forEach(context::drawButton);
    }

    /** renderBackground */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** close */
    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    /** addDrawableChild */
    protected <T extends class_4185> T method_37063(T button) {
        // Takes only buttons, where Minecraft's takes any drawable element.
        buttons.add(button);
        return button;
    }
}
