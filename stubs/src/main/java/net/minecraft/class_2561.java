// Stand-in for Minecraft's Text and MutableText (intermediary class_2561): a literal or a
// translation key, a style and appended texts. getString() looks keys up in the en_us.json of each
// mod on the class path, as the client does.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.fabricmc.loader.api.FabricLoader;

public class class_2561 {
    private static Map<String, String> language;
    private final String literal;
    private final String key;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    private class_2561(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    /** literal */
    public static class_2561 method_43470(String text) {
        return new class_2561(text, null);
    }

    /** translatable */
    public static class_2561 method_43471(String key) {
        return new class_2561(null, key);
    }

    /** empty */
    public static class_2561 method_43473() {
        return method_43470("");
    }

    /** styled */
    public class_2561 method_27694(UnaryOperator<class_2583> styleUpdater) {
        return method_10862(styleUpdater.apply(style));
    }

    /** setStyle */
    public class_2561 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    /** fillStyle */
    public class_2561 method_27696(class_2583 style) {
        // Replaces the style outright, while Minecraft merges it, so any property the given style
        // leaves unset keeps this text's own value.
        return method_10862(style);
    }

    /** append */
    public class_2561 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public String getString() {
        StringBuilder out = new StringBuilder(literal != null ? literal : language().getOrDefault(key, key));
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    @Override
    public String toString() {
        // Gives the plain string, whereas Minecraft's toString shows the text's content, style and
        // siblings.
        return getString();
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (JsonObject mod : FabricLoader.getInstance().mods()) {
                var in = ClassLoader.getSystemResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
                if (in == null) continue;
                try (var reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    new Gson().fromJson(reader, JsonObject.class).entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return language;
    }
}
