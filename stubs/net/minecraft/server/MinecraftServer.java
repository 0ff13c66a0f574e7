// Stand-in for Minecraft's server: execute() queues a task for the game's main thread.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void method_16075() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
