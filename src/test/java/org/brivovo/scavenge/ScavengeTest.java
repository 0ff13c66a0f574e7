package org.brivovo.scavenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test starts the game stand-in in a JVM of its own, as a player would, and reads what it
 * prints: one part per "wait" frame, then what follows the last frame.
 */
class ScavengeTest {
    @TempDir
    Path gameDir;

    private String[] play(String... commands) throws IOException, InterruptedException {
        // The child uses the same java binary and class path as this JVM, so it finds the mod, the
        // stubs, Mixin and Gson; stderr is merged so a stack trace shows up in the assertion
        // messages.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"),
            "net.fabricmc.loader.impl.Launcher", "--gameDir", gameDir.toString()).redirectErrorStream(true).start();
        try (OutputStream in = game.getOutputStream()) {
            // A trailing quit is added and the stream is closed, so the child's command loop
            // always ends, even for an empty script.
            in.write((String.join("\n", commands) + "\nquit\n").getBytes());
        }
        // Reading all output before waitFor keeps a child with a full pipe from blocking forever.
        String out = new String(game.getInputStream().readAllBytes());
        assertEquals(0, game.waitFor(), out);
        // The lookbehind keeps each status line at the end of its own chunk and removes only the
        // newline after it; with no wait the array holds one element, the whole output.
        return out.split("(?<=BigItemsDuh enabled: (?:true|false))\n");
    }

    private void unlockTimes(String json) throws IOException {
        Files.createDirectories(gameDir.resolve("config/scavenge"));
        Files.writeString(gameDir.resolve("config/scavenge/unlock_times.json"), json);
    }

    @Test
    void loadRunsTheEntrypointsAndAppliesTheMixins() throws Exception {
        String out = play()[0];
        assertTrue(out.contains("net.minecraft.class_1703 mixed with org.brivovo.scavenge.mixin.ScreenHandlerMixin"), out);
        assertTrue(out.contains("net.minecraft.class_465 mixed with org.brivovo.scavenge.mixin.client.HandledScreenMixin, "
            + "org.brivovo.scavenge.mixin.client.HandledScreenTooltipMixin, org.brivovo.scavenge.mixin.client.MixinSlotIconRenderer"), out);
        assertTrue(out.contains("ran client entrypoint org.brivovo.scavenge.client.ScavengeClient"), out);
        assertTrue(out.contains("Sound events: [scavenge:unlock_loop, scavenge:unlock_success_1, scavenge:unlock_success_2, scavenge:unlock_success_3]"), out);
    }

    @Test
    void unlockTimesAreWrittenWhenMissingAndReadWhenGiven() throws Exception {
        // With no config yet, the mod writes its defaults, which are compared as parsed JSON so
        // key order and spacing do not matter.
        play("put 0 minecraft:stick locked", "click 0");
        assertEquals(JsonParser.parseString("{\"default\": 3, \"items\": {\"minecraft:apple\": 5, \"minecraft:diamond\": 2}}"),
            JsonParser.parseString(Files.readString(gameDir.resolve("config/scavenge/unlock_times.json"))));

        unlockTimes("{\"default\": 1, \"items\": {\"minecraft:diamond\": 2}}");
        // The default is 1 s and the diamond's is 2 s. The stick is checked 0.7 s and 1.3 s after
        // its click, and the diamond 1.3 s and 2.3 s after its own, so each check falls on either
        // side of its time. An Item line at a slot's position means the stack is drawn unlocked.
        String[] frames = play("put 0 minecraft:stick locked", "put 1 minecraft:diamond locked",
            "click 0", "wait 700", "wait 600", "click 1", "wait 1300", "wait 1000");
        assertFalse(frames[0].contains("Item minecraft:stick at 8,18"), frames[0]);
        assertTrue(frames[1].contains("Item minecraft:stick at 8,18"), frames[1]);
        assertFalse(frames[2].contains("Item minecraft:diamond at 26,18"), frames[2]);
        assertTrue(frames[3].contains("Item minecraft:diamond at 26,18"), frames[3]);
    }

    @Test
    void aBrokenUnlockTimesFileGivesThreeSeconds() throws Exception {
        unlockTimes("{\"default\": ");
        // The checks at 2.6 s and 3.3 s after the click fall on either side of the 3 s fallback.
        String[] frames = play("put 0 minecraft:diamond locked", "click 0", "wait 2600", "wait 700");
        assertTrue(frames[0].contains("Failed to load scavenge unlock config, using defaults"), frames[0]);
        assertFalse(frames[0].contains("Item minecraft:diamond at 8,18"), frames[0]);
        assertTrue(frames[1].contains("Item minecraft:diamond at 8,18"), frames[1]);
    }

    @Test
    void theServerUnlocksAfterTheTimeAndOnlyInTheSameContainer() throws Exception {
        unlockTimes("{\"default\": 1}");
        // Frame 0 comes at 0.6 s, frame 1 at 0.7 s after the second apple click and frame 2 at 1.3
        // s after it. Frame 3 follows the clicks on 27 and 2, and frame 5 follows the reopen,
        // where chest slot 2 sits at 44,18.
        String[] frames = play("put 0 minecraft:apple locked", "put 2 minecraft:diamond locked", "put 27 minecraft:stick locked",
            "click 0", "wait 600", "click 0", "wait 700", "wait 600",
            "click 27", "click 2", "wait 0",
            "click 27", "click 2", "close", "wait 1300", "open", "wait 0");
        // The second click restarts the wait, so the apple stays locked past the first click's second.
        assertTrue(frames[0].contains("Cursor: empty"), frames[0]);
        assertFalse(frames[1].contains("Item minecraft:apple at 8,18"), frames[1]);
        assertTrue(frames[2].contains("Item minecraft:apple at 8,18"), frames[2]);
        // A locked stack in a player slot is picked up, and cannot be put onto a locked stack.
        assertTrue(frames[3].contains("Cursor: minecraft:stick (locked)"), frames[3]);
        // Closing the chest before the time is up leaves the diamond locked.
        assertTrue(frames[5].contains("Draw scavenge:textures/gui/lock.png (16x16 image) at 44,18"), frames[5]);
    }

    @Test
    void theLoopSoundRunsUntilTheUnlockAndStopsSilentlyOnClose() throws Exception {
        unlockTimes("{\"default\": 1}");
        // Frame 0 covers the whole 1 s unlock of slot 0. A button-1 click on slot 1 starts no
        // sound before frame 1, while a plain click does before frame 2. Frame 3 is what close
        // prints after the last wait.
        String[] frames = play("put 0 minecraft:apple locked", "put 1 minecraft:apple locked",
            "click 0", "wait 1300", "click 1 1", "wait 100", "click 1", "wait 100", "close");
        // (?s) lets .* cross lines, so the pattern checks the order: the loop starts, one success
        // sound plays, then the loop stops.
        assertTrue(frames[0].matches("(?s).*Sound play scavenge:unlock_loop \\(looping\\).*Sound play scavenge:unlock_success_[123] .*"
            + "Sound stop scavenge:unlock_loop.*"), frames[0]);
        assertFalse(frames[1].contains("Sound play"), frames[1]);
        assertTrue(frames[2].contains("Sound play scavenge:unlock_loop"), frames[2]);
        // This is an exact match, so closing mid-unlock stops the loop and plays no success sound.
        assertEquals("Sound stop scavenge:unlock_loop\nScreen closed\n", frames[3]);
    }

    @Test
    void aLockedChestStackIsDrawnAsALockAndTheUnlockingOneAsADot() throws Exception {
        // wait 0 gives a frame before the click and wait 100 one just after it; player slot 27 is
        // still drawn as an item while locked.
        String[] frames = play("put 0 minecraft:apple locked", "put 27 minecraft:apple locked", "wait 0", "click 0", "wait 100");
        assertTrue(frames[0].contains("Draw scavenge:textures/gui/lock.png (16x16 image) at 8,18 size 16x16"), frames[0]);
        assertFalse(frames[0].contains("Item minecraft:apple (locked) at 8,18"), frames[0]);
        assertTrue(frames[0].contains("Item minecraft:apple (locked) at 8,85"), frames[0]);
        assertTrue(frames[1].contains("Draw scavenge:textures/gui/custom_icon.png (16x16 image) at 8,18 size 16x16"), frames[1]);
        assertTrue(frames[1].contains("Draw scavenge:textures/gui/dot.png (8x8 image)"), frames[1]);
        assertFalse(frames[1].contains("lock.png"), frames[1]);
    }

    @Test
    void noTooltipShowsForALockedStack() throws Exception {
        // hover only moves the mouse to the slot centre, and the following wait 0 renders there,
        // so each frame shows one slot's tooltip.
        String[] frames = play("put 0 minecraft:apple locked", "put 1 minecraft:apple", "put 27 minecraft:apple locked",
            "hover 0", "wait 0", "hover 27", "wait 0", "hover 1", "wait 0");
        assertFalse(frames[0].contains("Tooltip minecraft"), frames[0]);
        assertFalse(frames[1].contains("Tooltip minecraft"), frames[1]);
        assertTrue(frames[2].contains("Tooltip minecraft:apple"), frames[2]);
    }

    @Test
    void bigItemsDuhIsDisabledOnlyWhileALockedStackIsHovered() throws Exception {
        // Frame 3 comes after close, so it shows the flag turned back on once the screen is gone.
        String[] frames = play("put 0 minecraft:apple locked", "put 1 minecraft:apple",
            "hover 0", "wait 0", "hover 1", "wait 0", "hover 0", "wait 0", "close", "wait 0");
        assertTrue(frames[0].endsWith("enabled: false"), frames[0]);
        assertTrue(frames[1].endsWith("enabled: true"), frames[1]);
        assertTrue(frames[2].endsWith("enabled: false"), frames[2]);
        assertTrue(frames[3].endsWith("enabled: true"), frames[3]);
    }
}
