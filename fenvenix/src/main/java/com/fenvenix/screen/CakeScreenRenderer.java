/*
 * Shows a full-screen client screen with a fixed caption and two identically labelled buttons.
 * Either button sets the shared isClick flag and calls method_25419, which then opens a web link
 * and ends the whole process. Before a click, method_25419 does nothing, so the screen stays open.
 */
package com.fenvenix.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

@Environment(EnvType.CLIENT)
public class CakeScreenRenderer extends class_437 {
    private static final String TXT = "The cake is a";
    private static final class_2960 BACKGROUND_TEXTURE = class_2960.method_60656("textures/environment/end_sky.png");

    /**
     * Static, so every instance of this screen shares the flag.
     */
    private static Boolean isClick = false;

    public CakeScreenRenderer() {
        super(class_2561.method_43470(TXT));
    }

    public class_4185 button1;
    public class_4185 button2;

    @Override
    protected void method_25426() {
        int buttonWidth = 200;
        int buttonHeight = 20;
        int spacing = 10;

        // The buttons sit side by side, split by spacing around the horizontal centre and 10
        // pixels above the bottom edge. For an 854 by 480 screen, button1 starts at x 222, button2
        // at x 432, and both at y 450.
        button1 = class_4185.method_46430(class_2561.method_43470("LIE"), button -> {
            isClick = true;
            // isClick is already true here, so this call reaches the link and the exit.
            method_25419();
            System.out.println("You clicked button1!");
        }).method_46434(this.field_22789 / 2 - buttonWidth - spacing / 2, this.field_22790 - buttonHeight - 10, buttonWidth, buttonHeight).method_46436(class_7919.method_47407(class_2561.method_43470(TXT + " LIE"))).method_46431();

        button2 = class_4185.method_46430(class_2561.method_43470("LIE"), button -> {
            isClick = true;
            method_25419();
            System.out.println("You clicked button2!");
        }).method_46434(this.field_22789 / 2 + spacing / 2, this.field_22790 - buttonHeight - 10, buttonWidth, buttonHeight).method_46436(class_7919.method_47407(class_2561.method_43470(TXT + " LIE"))).method_46431();

        method_37063(button1);
        method_37063(button2);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_27534(field_22793, class_2561.method_43470(TXT), field_22789 / 2, field_22790 / 2, 0x990000);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // The drawn size and the texture size are both the screen size, so the image covers the
        // screen once.
        context.method_25290(BACKGROUND_TEXTURE, 0, 0, 0.0F, 0.0F, field_22789, field_22790, field_22789, field_22790);
    }

    // The screen only reacts to closing after a button was clicked
    @Override
    public void method_25419() {
        if (isClick) {
            class_156.method_668().method_670("https://upload.wikimedia.org/wikipedia/commons/thumb/a/a8/The_Cake_is_a_Lie_%2812521108583%29.jpg/1024px-The_Cake_is_a_Lie_%2812521108583%29.jpg");
            // Ends the process with status -1, so the print in the button callback never runs.
            System.exit(-1);
        }
    }
}
