/*
 * Maps item ids to unlock times in seconds, read from scavenge/unlock_times.json in the config
 * directory. The static block loads the file when the class is first used, writing a default file
 * first if none exists. loadConfig can be called again to reload. getUnlockMillis looks up the
 * item's registry id in the overrides and falls back to the default, and getUnlockSeconds is
 * derived from it.
 */
package org.brivovo.scavenge.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class UnlockConfig {
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir()
        .resolve("scavenge/unlock_times.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    
    private static Map<String, Integer> itemOverrides = new HashMap<>();
    private static int defaultSeconds = 3;

    static {
        loadConfig();
    }

    public static void loadConfig() {
        if (!Files.exists(CONFIG_PATH)) {
            createDefaultConfig();
        }

        // If the default file could not be written, opening it fails here and the catch below
        // applies the defaults.
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            Type type = new TypeToken<Map<String, Object>>(){}.getType();
            Map<String, Object> config = GSON.fromJson(reader, type);
            
            // Gson reads untyped JSON numbers as doubles, so intValue truncates: a default of 2.5
            // becomes 2 seconds.
            defaultSeconds = ((Number) config.getOrDefault("default", 3)).intValue();
            
            @SuppressWarnings("unchecked")
            Map<String, Number> itemsMap = (Map<String, Number>) config.getOrDefault("items", new HashMap<>());
            // Cleared before refilling so that keys removed from the file do not survive a reload.
            itemOverrides.clear();
            itemsMap.forEach((item, seconds) -> 
                itemOverrides.put(item, seconds.intValue()));
        } catch (Exception e) {
            // Any failure, such as malformed JSON, an empty file or a non-numeric value, falls
            // back to 3 seconds and no overrides, even if some entries had already been copied.
            System.err.println("Failed to load scavenge unlock config, using defaults");
            defaultSeconds = 3;
            itemOverrides.clear();
        }
    }

    private static void createDefaultConfig() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            Map<String, Object> defaultConfig = new HashMap<>();
            defaultConfig.put("default", 3);
            Map<String, Integer> items = new HashMap<>();
            items.put("minecraft:apple", 5);
            items.put("minecraft:diamond", 2);
            defaultConfig.put("items", items);
            
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(defaultConfig, writer);
            }
        } catch (IOException e) {
            System.err.println("Failed to create default config: " + e.getMessage());
        }
    }

    /**
     * Get the unlock duration in milliseconds for the given item stack.
     * @param stack The item stack to get the unlock time for
     * @return Duration in milliseconds
     */
    public static long getUnlockMillis(class_1799 stack) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        String key = id.toString();
        // With the default file, "minecraft:apple" gives 5 s and so 5000 ms, while an unlisted
        // item gives the default 3 s and 3000 ms.
        int seconds = itemOverrides.getOrDefault(key, defaultSeconds);
        return seconds * 1000L; // Convert seconds to milliseconds
    }

    /**
     * Get the unlock duration in seconds for the given item stack.
     * @param stack The item stack to get the unlock time for
     * @return Duration in seconds
     */
    public static long getUnlockSeconds(class_1799 stack) {
        // The millis are always whole seconds times 1000, so this integer division returns exactly
        // the configured seconds.
        return getUnlockMillis(stack) / 1000;
    }
}
