// Stand-in for Minecraft's GenericContainerScreen, the chest's screen.
package net.minecraft;

public class class_476 extends class_465<class_1707> {
    public class_476(class_1707 handler) {
        super(handler);
    }
}
