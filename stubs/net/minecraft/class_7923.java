// Stand-in for Minecraft's Registries, with a few vanilla items.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2370<>();
    public static final class_7922<class_1792> field_41178 = new class_2370<>();

    static {
        for (String item : new String[] {"apple", "diamond", "stick"}) {
            class_2378.method_10230(field_41178, class_2960.method_43902("minecraft", item), new class_1792());
        }
    }
}
