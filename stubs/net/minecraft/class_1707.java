// Stand-in for Minecraft's GenericContainerScreenHandler: a 3-row chest (slots 0-26), then the
// player's inventory (27-62).
package net.minecraft;

public class class_1707 extends class_1703 {
    public class_1707(class_1661 playerInventory, class_1263 inventory) {
        for (int i = 0; i < 27; i++) {
            method_7621(new class_1735(inventory, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        }
        for (int i = 0; i < 36; i++) {
            method_7621(new class_1735(playerInventory, (i + 9) % 36, 8 + i % 9 * 18, 85 + i / 9 * 18 + i / 27 * 4));
        }
    }
}
