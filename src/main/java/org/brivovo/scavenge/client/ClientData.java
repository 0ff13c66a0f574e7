/*
 * Holds the client's single unlock animation and its sounds in static state. HandledScreenMixin
 * calls startAnimation when a locked stack is clicked, which records the slot id, start time and
 * duration and starts a loop sound. It later calls stopAnimation, which plays a random success
 * sound only if asked, ends the loop and resets the fields. MixinSlotIconRenderer reads
 * animatingSlotId and animationStartTime each frame to draw the spinner.
 */
package org.brivovo.scavenge.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1102;
import net.minecraft.class_1113;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

import org.brivovo.scavenge.sound.ModSounds;

@Environment(EnvType.CLIENT)
public class ClientData {
    /**
     * -1 means no slot is animating; only one slot can animate at a time, so a new start replaces
     * the previous slot.
     */
    public static int animatingSlotId = -1;
    public static long animationStartTime = 0;
    public static long unlockDurationMs = 3000; // Default to 3 seconds
    private static class_1113 currentLoopSound = null;

    public static void startAnimation(int slotId, long durationMs) {
        animatingSlotId = slotId;
        animationStartTime = System.currentTimeMillis();
        unlockDurationMs = durationMs;
        startLoopSound();
    }

    /**
     * Sounds are touched only when an animation was running, so calls from render and screen close
     * on an idle state stay silent; the fields are reset in every case, with the duration going
     * back to the 3000 ms default.
     */
    public static void stopAnimation(boolean playSuccessSound) {
        if (animatingSlotId != -1) {
            if (playSuccessSound) {
                playSuccessSound();
            }
            stopLoopSound();
        }
        animatingSlotId = -1;
        animationStartTime = 0;
        unlockDurationMs = 3000;
    }

    public static void stopAnimation() {
        stopAnimation(false); // Default to no success sound
    }

    public static boolean isAnimating(int slotId) {
        return animatingSlotId == slotId;
    }

    private static void startLoopSound() {
        // Both sound methods do nothing while field_1724 is null, and then currentLoopSound stays
        // null.
        if (class_310.method_1551().field_1724 != null) {
            // Stop any currently playing loop sound
            if (currentLoopSound != null) {
                // Stopping first keeps at most one loop alive when startAnimation is called during
                // a running animation.
                stopLoopSound();
            }
            
            currentLoopSound = new LoopingSoundInstance(ModSounds.UNLOCK_LOOP);
            class_310.method_1551().method_1483().method_4873(currentLoopSound);
        }
    }

    private static void stopLoopSound() {
        if (currentLoopSound != null) {
            class_310.method_1551().method_1483().method_4870(currentLoopSound);
            currentLoopSound = null;
        }
    }

    private static void playSuccessSound() {
        if (class_310.method_1551().field_1724 != null) {
            // Randomly select one of the three success sounds
            class_5819 random = class_5819.method_43047();
            // Index 0 and 1 choose the first two sounds and any other value falls to the third, so
            // selectedSound is always assigned.
            int soundIndex = random.method_43048(3);
            
            class_3414 selectedSound;
            switch (soundIndex) {
                case 0 -> selectedSound = ModSounds.UNLOCK_SUCCESS_1;
                case 1 -> selectedSound = ModSounds.UNLOCK_SUCCESS_2;
                default -> selectedSound = ModSounds.UNLOCK_SUCCESS_3;
            }
            
            class_310.method_1551().field_1724.method_5783(selectedSound, 1.0f, 1.0f);
        }
    }

    @Environment(EnvType.CLIENT)
    private static class LoopingSoundInstance extends class_1102 {
        protected LoopingSoundInstance(class_3414 sound) {
            super(sound, class_3419.field_15248, class_5819.method_43047());
            this.field_5446 = true;
            this.field_5451 = 0;
            this.field_5442 = 1.0f;
            this.field_5441 = 1.0f;
            this.field_5440 = class_1113.class_1114.field_5478;
            this.field_5439 = 0.0;
            this.field_5450 = 0.0;
            this.field_5449 = 0.0;
            this.field_18936 = true;
        }
    }
}
