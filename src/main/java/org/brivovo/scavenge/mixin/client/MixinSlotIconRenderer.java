/*
 * Replaces the normal slot drawing in generic container screens for slots outside the player's
 * inventory. While ClientData animates a slot's id, that slot shows a 16x16 background with an 8x8
 * dot orbiting once every 3 seconds. Otherwise a stack whose tag has "locked" set is drawn as a
 * lock icon. In both cases the item itself is not drawn, because the original method is cancelled.
 */
package org.brivovo.scavenge.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_476;

import org.brivovo.scavenge.client.ClientData;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class MixinSlotIconRenderer {
    private static final class_2960 LOCK_ICON = class_2960.method_43902("scavenge", "textures/gui/lock.png");
    private static final class_2960 CUSTOM_ICON = class_2960.method_43902("scavenge", "textures/gui/custom_icon.png");
    private static final class_2960 DOT_ICON = class_2960.method_43902("scavenge", "textures/gui/dot.png");
    // Radians per millisecond: one full turn every 3 seconds
    private static final double ANGULAR_SPEED = 2 * Math.PI / 3000;

    @Inject(method = "drawSlot", at = @At("HEAD"), cancellable = true)
    private void onDrawSlot(class_332 context, class_1735 slot, CallbackInfo ci) {
        class_465<?> screen = (class_465<?>) (Object) this;
        
        // Only handle generic container screens
        if (!(screen instanceof class_476)) return;
        
        // Skip if this is a hotbar or player inventory slot
        if (slot.field_7871 instanceof class_1661) return;
        
        class_1799 stack = slot.method_7677();
        // Empty slots are always drawn normally, even while animating.
        if (stack.method_7960()) return;

        class_2487 tag = stack.method_7969();
        boolean isLocked = tag != null && tag.method_10577("locked");
        // The animation check comes first, so the animating slot keeps its spinner until
        // HandledScreenMixin stops the animation, even once the stack is no longer locked.
        if (ClientData.isAnimating(slot.field_7874)) {
            ci.cancel();
            // Render custom icon as background
            context.method_25290(CUSTOM_ICON, slot.field_7873, slot.field_7872, 0.0f, 0.0f, 16, 16, 16, 16);
            // Animate the orbiting dot
            long elapsed = System.currentTimeMillis() - ClientData.animationStartTime;
            // The modulo keeps the angle in one turn; at 750 ms the angle is pi/2, so cos is 0 and
            // sin is 1.
            double angle = (elapsed * ANGULAR_SPEED) % (2 * Math.PI);
            int radius = 4;
            // Together with the +2 in the draw call, the dot's top-left is shifted by 4, so its
            // centre circles the slot's middle at radius 4: at 0 ms the top-left is (x+8, y+4),
            // and at 750 ms it is (x+4, y+8).
            int centerX = slot.field_7873 + 2;
            int centerY = slot.field_7872 + 2;
            int dotX = centerX + (int) (radius * Math.cos(angle));
            int dotY = centerY + (int) (radius * Math.sin(angle));
            context.method_25290(DOT_ICON, dotX + 2, dotY + 2, 0.0f, 0.0f, 8, 8, 8, 8);
            return;
        }
        if (isLocked) {
            ci.cancel();
            // Render lock icon
            context.method_25290(LOCK_ICON, slot.field_7873, slot.field_7872, 0.0f, 0.0f, 16, 16, 16, 16);
        }
    }
}
