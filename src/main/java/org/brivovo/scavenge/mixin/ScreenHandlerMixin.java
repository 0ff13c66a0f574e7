package org.brivovo.scavenge.mixin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.server.MinecraftServer;

import org.brivovo.scavenge.config.UnlockConfig;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blocks clicks on locked stacks in container slots outside the player inventory and clears the
 * lock after the configured delay.
 */
@Mixin(class_1703.class)
public class ScreenHandlerMixin {
    /**
     * One thread shared by all handlers. It only waits out the delay, then hands the unlock to
     * server.execute, so the stack is changed on the server thread. It is a daemon thread, so it
     * never keeps the game running after the server stops.
     */
    @Unique
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Scavenge unlock scheduler");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * One entry per player UUID in this handler; a new click by the same player replaces the
     * earlier pending unlock.
     */
    @Unique
    private final Map<UUID, ScheduledFuture<?>> pendingUnlocks = new ConcurrentHashMap<>();

    @Inject(method = "internalOnSlotClick", at = @At("HEAD"), cancellable = true)
    private void onClick(int slotIdx, int button, class_1713 type, class_1657 player, CallbackInfo ci) {
        class_1703 handler = (class_1703) (Object) this;
        // Only class_1707 handlers are affected; every other handler clicks normally.
        if (!(handler instanceof class_1707)) return;
        // Negative or out-of-range indices give a null slot, so those clicks pass through
        // unchanged.
        class_1735 slot = slotIdx >= 0 && slotIdx < handler.field_7761.size() ? handler.field_7761.get(slotIdx) : null;
        
        // Skip if clicking on hotbar or player inventory slots
        if (slot == null || slot.field_7871 instanceof class_1661) {
            return;
        }
        
        class_1799 cursor = handler.method_34255();
        class_1799 target = slot.method_7677();

        // With an item on the cursor, block clicks onto locked items and allow everything else
        if (!cursor.method_7960()) {
            if (!target.method_7960() && hasLockedTag(target)) {
                ci.cancel();
            }
            return;
        }
        // With an empty cursor, a click on a locked item starts the timed unlock instead of picking it up
        if (target.method_7960()) return;
        if (hasLockedTag(target)) {
            // Start tracking this click for potential unlock
            long unlockSeconds = UnlockConfig.getUnlockSeconds(target);
            UUID uuid = player.method_5667();
            
            // Cancel any existing pending unlock
            ScheduledFuture<?> old = pendingUnlocks.get(uuid);
            // Once the delay has passed, the unlock is already queued on the server. This only
            // stops unlocks that are still waiting.
            if (old != null && !old.isDone()) old.cancel(false);
            
            // Prevent the default click action
            ci.cancel();
            
            // Get server instance directly from the player
            MinecraftServer server = player.method_5682();
            // The click stays cancelled here, so with no server nothing happens at all.
            if (server == null) return; // Safety check
            
            // Schedule the unlock
            ScheduledFuture<?> task = SCHEDULER.schedule(() ->
                server.execute(() -> {
                    // When method_31481 is true, the entry is dropped without touching the stack.
                    if (player.method_31481()) {
                        pendingUnlocks.remove(uuid);
                        return;
                    }
                    
                    // If still at the same container, remove locked tag
                    if (player.field_7512 == handler && slotIdx < handler.field_7761.size()) {
                        class_1735 currentSlot = handler.field_7761.get(slotIdx);
                        class_1799 currentStack = currentSlot.method_7677();
                        if (!currentStack.method_7960() && hasLockedTag(currentStack)) {
                            clearLockedTag(currentStack);
                        }
                    }
                    pendingUnlocks.remove(uuid);
                }), unlockSeconds, TimeUnit.SECONDS);
                
            pendingUnlocks.put(uuid, task);
            return;
        }
        // Allow all other clicks
    }

    @Unique
    private boolean hasLockedTag(class_1799 stack) {
        // Only a boolean "locked" key counts; a stack with no tag is never locked.
        class_2487 tag = stack.method_7969();
        return tag != null && tag.method_10577("locked");
    }

    @Unique
    private void clearLockedTag(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        if (tag == null) return;
        tag.method_10551("locked");
        // If method_33133 is true after the removal, the stack's whole tag is replaced with null.
        if (tag.method_33133()) {
            stack.method_7980(null);
        }
    }
}
