/*
 * Keeps the mod's settings in config.json, inside a folder named by Initializer.MOD_ID under the
 * loader's config directory, and mirrors them into Initializer's static fields. init hooks create
 * to server start, where create writes defaults, upgrades a file lacking the aggression key, or
 * loads every key. Each edit method reads the whole file, changes one key and its matching static
 * field, and rewrites the file, so after a successful call the field and the file agree.
 */
package com.fenvenix.configmanager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.fenvenix.Initializer;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

public class configbuilder {

    public static void init() {
        // Because this runs on SERVER_STARTING, the file is read at each server start, so hand
        // edits take effect on the next start and Initializer's static defaults hold until then.
        ServerLifecycleEvents.SERVER_STARTING.register((MinecraftServer server) -> create());
    }

    /**
     * Handles three cases. With no file or an empty one, defaults are written. With a file lacking
     * "aggression", the older layout is upgraded. Otherwise every key is read.
     */
    public static void create() {
        String dirpath = FabricLoader.getInstance().getConfigDir() + File.separator + Initializer.MOD_ID;
        // mkdirs also creates missing parents and returns false when the folder already exists,
        // which is why its result is not checked.
        File dir = new File(dirpath);
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();

        File f = new File(dirpath + File.separator + "config.json");
        // With no file, generateJSon(60) both builds the default object and sets the static
        // fields, so the fields hold the defaults even if this write fails.
        if (!f.exists()) {
            try (FileWriter fileWriter = new FileWriter(dirpath + File.separator + "config.json", StandardCharsets.UTF_8)) {
                Gson gson = new GsonBuilder().create();
                // Gson without pretty printing writes a single line, and the float 60 serializes
                // as 60.0, giving
                // {"afk-time-sec":60.0,"suffocating":true,"collide":true,"aggression":true,"aft-timer":true}.
                gson.toJson(generateJSon(60), fileWriter);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try (Reader reader = new FileReader(f)) {
                Gson gson = new GsonBuilder().create();
                JsonObject jsonObject = gson.fromJson(reader, JsonObject.class);
                // An empty file parses to null and gets the defaults, as a missing one does.
                if (jsonObject == null) {
                    try (FileWriter fileWriter = new FileWriter(dirpath + File.separator + "config.json", StandardCharsets.UTF_8)) {
                        gson.toJson(generateJSon(60), fileWriter);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (jsonObject.get("aggression") == null) {
                    Initializer.AFK_TIME = jsonObject.get("afk-time-sec").getAsFloat();
                    Initializer.AFK_SUFFOCATING = true;
                    jsonObject.addProperty("suffocating", true);
                    jsonObject.addProperty("collide", true);
                    jsonObject.addProperty("aggression", true);
                    // The timer key is spelled aft-timer in every read and write of this class, so
                    // a hand-edited file must use that spelling.
                    jsonObject.addProperty("aft-timer", true);


                    try (FileWriter fileWriter = new FileWriter(dirpath + File.separator + "config.json", StandardCharsets.UTF_8)) {
                        gson.toJson(jsonObject, fileWriter);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // All four values are parsed into locals before any static field is assigned,
                    // so if one getAs call throws, none of the four fields changes.
                    float afkTime = jsonObject.get("afk-time-sec").getAsFloat();
                    boolean suffocating = jsonObject.get("suffocating").getAsBoolean();
                    boolean collide = jsonObject.get("collide").getAsBoolean();
                    boolean aggression = jsonObject.get("aggression").getAsBoolean();
                    Initializer.AFK_TIME = afkTime;
                    Initializer.AFK_SUFFOCATING = suffocating;
                    Initializer.AFK_COLLIDE = collide;
                    Initializer.AFK_AGGRESSION = aggression;
                    // A file with the four main keys but no aft-timer gets that key from
                    // editAfkTimer(true), which reopens and rewrites the file and sets AFK_TIMER.
                    // For example,
                    // {"afk-time-sec":30,"suffocating":false,"collide":true,"aggression":true}
                    // sets AFK_TIME to 30.0 and AFK_SUFFOCATING to false, and the file gains
                    // "aft-timer":true.
                    if (jsonObject.get("aft-timer") == null) {
                        editAfkTimer(true);
                    } else {
                        Initializer.AFK_TIMER = jsonObject.get("aft-timer").getAsBoolean();
                    }
                }
                reader.close();
            } catch (IOException | JsonParseException e) {
                // Malformed JSON surfaces as a JsonParseException from fromJson before any field
                // is set, so the statics keep their earlier values and the file is left as it is.
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the five static fields to the same values it puts in the object, so a caller that
     * writes the object leaves the file and the fields matching. Both callers pass 60.
     */
    private static JsonObject generateJSon(float time) {
        JsonObject dataSet = new JsonObject();

        dataSet.addProperty("afk-time-sec", time);
        dataSet.addProperty("suffocating", true);
        dataSet.addProperty("collide", true);
        dataSet.addProperty("aggression", true);
        dataSet.addProperty("aft-timer", true);

        Initializer.AFK_TIME = time;
        Initializer.AFK_SUFFOCATING = true;
        Initializer.AFK_COLLIDE = true;
        Initializer.AFK_AGGRESSION = true;
        Initializer.AFK_TIMER = true;
        return dataSet;
    }

    /**
     * Read-modify-write of the whole object, so the other keys survive. When the file is missing,
     * opening the reader throws an IOException and the method returns false before AFK_TIME is
     * touched. For example, editTime(90) turns afk-time-sec from 60.0 into 90.0 and sets AFK_TIME
     * to 90.
     */
    public static boolean editTime(float time) {
        String dirpath = FabricLoader.getInstance().getConfigDir() + File.separator + Initializer.MOD_ID;
        File f = new File(dirpath + File.separator + "config.json");

        try (Reader reader = new FileReader(f)) {
            Gson gson = new GsonBuilder().create();
            JsonObject jsonObject = gson.fromJson(reader, JsonObject.class);
            Initializer.AFK_TIME = time;

            jsonObject.addProperty("afk-time-sec", time);

            // The file is truncated here only after fromJson has built the whole object in memory,
            // so the rewrite does not depend on the still-open reader.
            try (FileWriter fileWriter = new FileWriter(dirpath + File.separator + "config.json", StandardCharsets.UTF_8)) {
                gson.toJson(jsonObject, fileWriter);
                reader.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                reader.close();
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Follows the same pattern as editTime for aft-timer and AFK_TIMER; create also calls it to
     * add the key to a file that lacks it.
     */
    public static boolean editAfkTimer(boolean state) {
        String dirpath = FabricLoader.getInstance().getConfigDir() + File.separator + Initializer.MOD_ID;
        File f = new File(dirpath + File.separator + "config.json");

        try (Reader reader = new FileReader(f)) {
            Gson gson = new GsonBuilder().create();
            JsonObject jsonObject = gson.fromJson(reader, JsonObject.class);
            Initializer.AFK_TIMER = state;

            jsonObject.addProperty("aft-timer", state);

            try (FileWriter fileWriter = new FileWriter(dirpath + File.separator + "config.json", StandardCharsets.UTF_8)) {
                gson.toJson(jsonObject, fileWriter);
                reader.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                reader.close();
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same read-modify-write for suffocating and AFK_SUFFOCATING, returning true only when the
     * rewrite finished without an IOException.
     */
    public static boolean editSuffocating(boolean suffocating) {
        String dirpath = FabricLoader.getInstance().getConfigDir() + File.separator + Initializer.MOD_ID;
        File f = new File(dirpath + File.separator + "config.json");

        try (Reader reader = new FileReader(f)) {
            Gson gson = new GsonBuilder().create();
            JsonObject jsonObject = gson.fromJson(reader, JsonObject.class);
            Initializer.AFK_SUFFOCATING = suffocating;

            jsonObject.addProperty("suffocating", suffocating);

            try (FileWriter fileWriter = new FileWriter(dirpath + File.separator + "config.json", StandardCharsets.UTF_8)) {
                gson.toJson(jsonObject, fileWriter);
                reader.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                reader.close();
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same pattern for aggression and AFK_AGGRESSION; false covers both a failed read and a failed
     * write.
     */
    public static boolean editAggression(boolean aggression) {
        String dirpath = FabricLoader.getInstance().getConfigDir() + File.separator + Initializer.MOD_ID;
        File f = new File(dirpath + File.separator + "config.json");

        try (Reader reader = new FileReader(f)) {
            Gson gson = new GsonBuilder().create();
            JsonObject jsonObject = gson.fromJson(reader, JsonObject.class);
            Initializer.AFK_AGGRESSION = aggression;

            jsonObject.addProperty("aggression", aggression);

            try (FileWriter fileWriter = new FileWriter(dirpath + File.separator + "config.json", StandardCharsets.UTF_8)) {
                gson.toJson(jsonObject, fileWriter);
                reader.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                reader.close();
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same pattern for collide and AFK_COLLIDE. When the write fails, the field has already been
     * set, because the assignment comes before the writer is opened.
     */
    public static boolean editCollide(boolean collide) {
        String dirpath = FabricLoader.getInstance().getConfigDir() + File.separator + Initializer.MOD_ID;
        File f = new File(dirpath + File.separator + "config.json");

        try (Reader reader = new FileReader(f)) {
            Gson gson = new GsonBuilder().create();
            JsonObject jsonObject = gson.fromJson(reader, JsonObject.class);
            Initializer.AFK_COLLIDE = collide;

            jsonObject.addProperty("collide", collide);

            try (FileWriter fileWriter = new FileWriter(dirpath + File.separator + "config.json", StandardCharsets.UTF_8)) {
                gson.toJson(jsonObject, fileWriter);
                reader.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                reader.close();
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


}
