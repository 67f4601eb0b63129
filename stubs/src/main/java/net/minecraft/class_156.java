// Stand-in for Minecraft's Util (intermediary class_156).
package net.minecraft;

public class class_156 {
    /** getMeasuringTimeMs */
    public static long method_658() {
        return System.nanoTime() / 1_000_000L;
    }

    /** getOperatingSystem */
    public static class_158 method_668() {
        return new class_158();
    }

    /** OperatingSystem: the stand-in opens no browser, it prints the link. */
    public static class class_158 {
        public void method_670(String url) {
            System.out.println("[open link] " + url);
        }
    }
}
