/*
 * Drives the client side of the timed unlock on handled screens. A left click with an empty cursor
 * on a stack whose tag has "locked" set starts ClientData's animation for that slot, using the
 * configured duration. Each render checks the animated slot: an out-of-range index ends it
 * silently, and an empty or no longer locked stack ends it with a success sound. Closing the
 * screen ends it silently. The same render pass turns an optional class's static enabled flag off
 * while the mouse is over a locked stack and back on otherwise, looking that class up by
 * reflection once.
 */
package org.brivovo.scavenge.mixin.client;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.brivovo.scavenge.client.ClientData;
import org.brivovo.scavenge.config.UnlockConfig;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class HandledScreenMixin {
    @Shadow
    protected abstract class_1735 method_2386(double mouseX, double mouseY);

    @Unique
    private static boolean bigItemsDuhChecked = false;
    @Unique
    private static boolean bigItemsDuhLoaded = false;
    @Unique
    private static Class<?> bigItemsDuhClass;
    @Unique
    private static Method shallRenderMethod;
    @Unique
    private static Field enabledField;

    @Inject(method = "mouseClicked", at = @At("HEAD")) 
    private void onMouseClicked(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        if (button != 0) return; // Only left click
        class_465<?> screen = (class_465<?>) (Object) this;
        class_1735 slot = method_2386(mouseX, mouseY);
        if (slot == null) return;
        class_1799 stack = slot.method_7677();
        class_1799 cursorStack = screen.method_17577().method_34255();
        // The tag is read only after method_7985 passes, the same guard used in render and the
        // other client mixins; the empty-cursor test matches the server side, which starts the
        // unlock only when nothing is held.
        if (!stack.method_7960() && stack.method_7985() && stack.method_7969().method_10577("locked") && cursorStack.method_7960()) {
            long durationMs = UnlockConfig.getUnlockMillis(stack);
            // field_7874 is stored here and later used as an index into the handler's slot list.
            ClientData.startAnimation(slot.field_7874, durationMs);
        }
    }

    @Inject(method = "render", at = @At("HEAD"))
    private void onRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (ClientData.animatingSlotId != -1) {
            class_465<?> screen = (class_465<?>) (Object) this;
            // An id past the end of this screen's slot list cannot be checked, so the animation
            // ends without sound.
            if (ClientData.animatingSlotId >= screen.method_17577().field_7761.size()) {
                ClientData.stopAnimation(false);
            } else {
                class_1735 slot = screen.method_17577().field_7761.get(ClientData.animatingSlotId);
                if (slot == null) {
                    ClientData.stopAnimation(false);
                } else {
                    class_1799 stack = slot.method_7677();
                    // When the stack stops passing the locked check, as after the server-side
                    // unlock clears the tag, the animation ends with the success sound.
                    if (stack.method_7960() || !stack.method_7985() || !stack.method_7969().method_10577("locked")) {
                        ClientData.stopAnimation(true); // Play success sound when unlocked
                    }
                }
            }
        }
        
        // Runs every frame, so the flag follows whichever slot is hovered.
        if (isBigItemsDuhLoaded()) {
            class_1735 slot = this.method_2386(mouseX, mouseY);
            boolean isLocked = false;
            if (slot != null) {
                class_1799 stack = slot.method_7677();
                isLocked = !stack.method_7960() && stack.method_7985() && stack.method_7969().method_10577("locked");
            }
            setBigItemsDuhForceDisable(isLocked);
        }
    }

    @Inject(method = "removed", at = @At("HEAD"))
    private void onRemoved(CallbackInfo ci) {
        // Closing the screen always sets the enabled flag back to true, so it is not left off
        // after a locked stack was hovered.
        ClientData.stopAnimation(false); // No success sound on screen close
        if (isBigItemsDuhLoaded()) {
            setBigItemsDuhForceDisable(false);
        }
    }

    @Unique
    private boolean isBigItemsDuhLoaded() {
        // The lookup runs once per game session and its results are static, shared by all screens;
        // a missing class, method or field keeps the result false from then on.
        if (!bigItemsDuhChecked) {
            try {
                bigItemsDuhClass = Class.forName("de.siphalor.bigitemsduh.BigItemsDuh");
                shallRenderMethod = bigItemsDuhClass.getDeclaredMethod("shallRender");
                enabledField = bigItemsDuhClass.getDeclaredField("enabled");
                enabledField.setAccessible(true);
                bigItemsDuhLoaded = true;
            } catch (Exception e) {
                bigItemsDuhLoaded = false;
            }
            bigItemsDuhChecked = true;
        }
        return bigItemsDuhLoaded;
    }
    
    @Unique
    private void setBigItemsDuhForceDisable(boolean forceDisable) {
        try {
            if (forceDisable) {
                if (enabledField.getBoolean(null)) enabledField.set(null, false);
            } else {
                if (!enabledField.getBoolean(null)) enabledField.set(null, true);
            }
        } catch (Exception ignored) {}
    }
}
