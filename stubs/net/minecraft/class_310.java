// Stand-in for the Minecraft client and its game: one player at an open chest, driven by typed
// commands, one a line.
package net.minecraft;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import de.siphalor.bigitemsduh.BigItemsDuh;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final String COMMANDS = "put SLOT ITEM [locked], hover SLOT, click SLOT [BUTTON], wait MS, close, open, quit";
    private static class_310 field_1700;
    public final class_746 field_1724;
    private final class_1144 field_1727 = new class_1144();
    private final MinecraftServer server = new MinecraftServer();
    private final class_1277 chest = new class_1277(27);
    private class_1707 handler;
    private class_476 screen;
    private int mouseX;
    private int mouseY;

    public class_310() {
        field_1700 = this;
        field_1724 = new class_746(server);
        open();
    }

    public static class_310 method_1551() {
        return field_1700;
    }

    public class_1144 method_1483() {
        return field_1727;
    }

    private void open() {
        handler = new class_1707(field_1724.field_7514, chest);
        field_1724.field_7512 = handler;
        screen = new class_476(handler);
    }

    /**
     * Minecraft's run loops rendering until the game stops; this one reads commands from standard
     * input until quit or the end of input, then exits the JVM with status 0.
     */
    public void method_1514() throws Exception {
        System.out.println("[Game] Sound events: " + class_7923.field_41172.method_10235());
        System.out.println("[Game] A chest is open: slots 0-26, then your inventory 27-62. Commands: " + COMMANDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                if (!line.isBlank()) {
                    command(line.trim().split("\\s+"));
                }
            } catch (IllegalStateException e) {
                System.out.println(e.getMessage());
            } catch (RuntimeException e) {
                System.out.println("Not understood: " + line + ". Commands: " + COMMANDS);
            }
        }
        System.exit(0);
    }

    private void command(String[] words) throws InterruptedException {
        switch (words[0]) {
            case "put" -> {
                class_1792 item = class_7923.field_41178.method_10223(class_2960.method_12829(words[2]));
                if (item == null) {
                    throw new IllegalStateException("No item " + words[2]);
                }
                class_1799 stack = new class_1799(item);
                if (words.length > 3 && words[3].equals("locked")) {
                    class_2487 nbt = new class_2487();
                    nbt.method_10556("locked", true);
                    stack.method_7980(nbt);
                }
                slot(words[1]).method_7673(stack);
                System.out.println("Slot " + words[1] + ": " + stack);
            }
            case "hover", "click" -> {
                class_1735 slot = slot(words[1]);
                if (screen == null) {
                    throw new IllegalStateException("No screen is open");
                }
                mouseX = slot.field_7873 + 8;
                mouseY = slot.field_7872 + 8;
                if (words[0].equals("click")) {
                    screen.method_25402(mouseX, mouseY, words.length > 2 ? Integer.parseInt(words[2]) : 0);
                }
            }
            case "wait" -> {
                // Each wait sleeps, ticks the server once and renders a single frame, whereas
                // Minecraft ticks and renders continuously.
                Thread.sleep(Long.parseLong(words[1]));
                server.method_16075();
                if (screen != null) {
                    screen.method_25394(new class_332(), mouseX, mouseY, 0);
                }
                System.out.println("Cursor: " + handler.method_34255() + "; BigItemsDuh enabled: " + BigItemsDuh.enabled);
            }
            case "close" -> {
                if (screen != null) {
                    screen.method_25432();
                }
                screen = null;
                field_1724.field_7512 = null;
                System.out.println("Screen closed");
            }
            case "open" -> {
                open();
                System.out.println("Chest opened");
            }
            default -> throw new IllegalArgumentException(words[0]);
        }
    }

    private class_1735 slot(String number) {
        int index = Integer.parseInt(number);
        if (index < 0 || index >= handler.field_7761.size()) {
            throw new IllegalStateException("No slot " + number + ": slots are 0-62");
        }
        return handler.field_7761.get(index);
    }
}
