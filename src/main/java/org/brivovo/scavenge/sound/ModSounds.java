/*
 * Four sound constants are built when the class loads, each through register from a name in the
 * "scavenge" namespace; initialize only forces that loading.
 */
package org.brivovo.scavenge.sound;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {
    public static final class_3414 UNLOCK_LOOP = register("unlock_loop");
    public static final class_3414 UNLOCK_SUCCESS_1 = register("unlock_success_1");
    public static final class_3414 UNLOCK_SUCCESS_2 = register("unlock_success_2");
    public static final class_3414 UNLOCK_SUCCESS_3 = register("unlock_success_3");

    /**
     * The same id is used both as the registration key and to build the sound object.
     */
    private static class_3414 register(String name) {
        class_2960 id = class_2960.method_43902("scavenge", name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /**
     * The empty body is enough, because calling a static method runs the static field initializers
     * first.
     */
    public static void initialize() {
        // Ensures sounds are registered
    }
}
