// Stand-in for Minecraft's AbstractSoundInstance.
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    protected final class_2960 field_5448;
    protected boolean field_5446;
    protected int field_5451;
    protected float field_5442 = 1.0f;
    protected float field_5441 = 1.0f;
    protected double field_5439;
    protected double field_5450;
    protected double field_5449;
    protected class_1113.class_1114 field_5440;
    protected boolean field_18936;

    /**
     * Category and random are dropped here, whereas Minecraft's constructor stores them.
     */
    protected class_1102(class_3414 sound, class_3419 category, class_5819 random) {
        this.field_5448 = sound.method_14833();
    }

    @Override
    public class_2960 method_4775() {
        return field_5448;
    }

    @Override
    public boolean method_4786() {
        return field_5446;
    }
}
