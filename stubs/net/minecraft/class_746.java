// Stand-in for Minecraft's ClientPlayerEntity: its sounds go to the client's sound manager.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_746 extends class_1657 {
    public class_746(MinecraftServer server) {
        super(server);
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        class_310.method_1551().method_1483().method_4873(new class_1102(sound, class_3419.field_15248, class_5819.method_43047()) {
        });
    }
}
