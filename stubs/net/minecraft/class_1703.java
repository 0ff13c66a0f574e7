// Stand-in for Minecraft's ScreenHandler: a click swaps the cursor stack and the slot's stack.
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = new class_2371<>();
    private class_1799 field_29206 = class_1799.field_8037;

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public class_1799 method_34255() {
        return field_29206;
    }

    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        method_30010(slotIndex, button, actionType, player);
    }

    /**
     * Button and action type are ignored here; Minecraft's merges and splits stacks, not only
     * swaps them.
     */
    private void method_30010(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        class_1735 slot = field_7761.get(slotIndex);
        class_1799 stack = slot.method_7677();
        slot.method_7673(field_29206);
        field_29206 = stack;
    }
}
