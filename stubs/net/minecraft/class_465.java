// Stand-in for Minecraft's HandledScreen: draws its handler's slots and the hovered stack's tooltip,
// and hands a click on a slot to the handler.
package net.minecraft;

public abstract class class_465<T extends class_1703> {
    protected final T field_2797;

    protected class_465(T handler) {
        this.field_2797 = handler;
    }

    public T method_17577() {
        return field_2797;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_1735 slot : field_2797.field_7761) {
            method_2385(context, slot);
        }
        method_2380(context, mouseX, mouseY);
    }

    private void method_2385(class_332 context, class_1735 slot) {
        if (!slot.method_7677().method_7960()) {
            context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
        }
    }

    protected void method_2380(class_332 context, int x, int y) {
        class_1735 slot = method_2386(x, y);
        if (field_2797.method_34255().method_7960() && slot != null && !slot.method_7677().method_7960()) {
            context.method_51446(slot.method_7677(), x, y);
        }
    }

    private class_1735 method_2386(double x, double y) {
        for (class_1735 slot : field_2797.field_7761) {
            // Slot positions count as screen coordinates here, without the screen offset or
            // one-pixel margin the game adds.
            if (x >= slot.field_7873 && x < slot.field_7873 + 16 && y >= slot.field_7872 && y < slot.field_7872 + 16) {
                return slot;
            }
        }
        return null;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        class_1735 slot = method_2386(mouseX, mouseY);
        if (slot != null) {
            field_2797.method_7593(slot.field_7874, button, class_1713.field_7790, class_310.method_1551().field_1724);
        }
        return slot != null;
    }

    /**
     * Empty here; the game's screen closes its handler for the player.
     */
    public void method_25432() {
    }
}
