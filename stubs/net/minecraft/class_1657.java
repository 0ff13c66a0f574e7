// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1657 {
    public final class_1661 field_7514 = new class_1661();
    public class_1703 field_7512;
    private final UUID field_6021 = UUID.randomUUID();
    private final MinecraftServer server;

    protected class_1657(MinecraftServer server) {
        this.server = server;
    }

    public UUID method_5667() {
        return field_6021;
    }

    public MinecraftServer method_5682() {
        return server;
    }

    /**
     * Always false here, whereas Minecraft's reports whether the entity was removed.
     */
    public boolean method_31481() {
        return false;
    }
}
