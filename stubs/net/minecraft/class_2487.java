// Stand-in for Minecraft's NbtCompound, holding boolean keys only.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Boolean> field_11515 = new HashMap<>();

    public void method_10556(String key, boolean value) {
        field_11515.put(key, value);
    }

    public boolean method_10577(String key) {
        return field_11515.getOrDefault(key, false);
    }

    public void method_10551(String key) {
        field_11515.remove(key);
    }

    public boolean method_33133() {
        return field_11515.isEmpty();
    }
}
