// Stand-in for Minecraft's SoundManager: finds each sound in assets/<ns>/sounds.json and its .ogg
// file, and prints what it plays and stops.
package net.minecraft;

import java.io.InputStreamReader;
import java.io.Reader;

import com.google.gson.JsonParser;

public class class_1144 {
    /**
     * Minecraft plays the sound through its sound engine; this stub only checks that the
     * sounds.json entry and the .ogg file exist, then prints a line.
     */
    public void method_4873(class_1113 sound) {
        class_2960 id = sound.method_4775();
        String file;
        try (Reader reader = new InputStreamReader(getClass().getClassLoader().getResourceAsStream("assets/" + id.method_12836() + "/sounds.json"))) {
            class_2960 name = class_2960.method_12829(JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject(id.method_12832()).getAsJsonArray("sounds").get(0).getAsString());
            file = "assets/" + name.method_12836() + "/sounds/" + name.method_12832() + ".ogg";
            if (getClass().getClassLoader().getResource(file) == null) {
                throw new IllegalStateException(file);
            }
        } catch (Exception e) {
            System.out.println("Sound missing: " + id);
            return;
        }
        System.out.println("Sound play " + id + (sound.method_4786() ? " (looping) " : " ") + file);
    }

    public void method_4870(class_1113 sound) {
        System.out.println("Sound stop " + sound.method_4775());
    }
}
