// Stand-in for Minecraft's ItemStack: an item and its NBT tag.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);
    private final class_1792 field_8038;
    private class_2487 field_8040;

    public class_1799(class_1792 item) {
        this.field_8038 = item;
    }

    public boolean method_7960() {
        return field_8038 == null;
    }

    public class_1792 method_7909() {
        return field_8038;
    }

    public boolean method_7985() {
        return field_8040 != null && !field_8040.method_33133();
    }

    public class_2487 method_7969() {
        return field_8040;
    }

    public void method_7980(class_2487 nbt) {
        this.field_8040 = nbt;
    }

    @Override
    public String toString() {
        // Minecraft's gives count and item; this gives the id, plus (locked) when the stack is
        // tagged locked.
        return method_7960() ? "empty" : class_7923.field_41178.method_10221(field_8038) + (method_7985() && field_8040.method_10577("locked") ? " (locked)" : "");
    }
}
