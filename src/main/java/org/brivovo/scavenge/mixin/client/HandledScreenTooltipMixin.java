/*
 * Hides the hover tooltip of any stack whose tag has "locked" set by cancelling
 * drawMouseoverTooltip at its start. It uses the same check as HandledScreenMixin and applies to
 * every handled screen, including player inventory slots.
 */
package org.brivovo.scavenge.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class HandledScreenTooltipMixin {
    @Shadow protected abstract class_1735 method_2386(double mouseX, double mouseY);
    
    @Inject(method="drawMouseoverTooltip", at=@At("HEAD"), cancellable=true)
    private void onDrawMouseoverTooltip(class_332 context, int x, int y, CallbackInfo ci) {
        // With no slot at the tooltip position, or with an unlocked stack, the tooltip is drawn as
        // usual.
        class_1735 slot = method_2386(x, y);
        if (slot != null) {
            class_1799 stack = slot.method_7677();
            if (!stack.method_7960() && stack.method_7985() && stack.method_7969().method_10577("locked")) {
                ci.cancel(); // Suppress tooltip for locked items
            }
        }
    }
}
