// Stand-in for Minecraft's client (class_310): a run directory, a queue of tasks that the host runs, and the
// current screen.
package net.minecraft;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;

public class class_310 {
    /** The run directory. */
    public final File field_1697;
    /** The current screen. */
    public class_437 field_1755;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public class_310(File runDirectory) {
        this.field_1697 = runDirectory;
    }

    /** Queues a task for the client thread. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** The host's part: runs the queued tasks, as the game loop does each frame. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    /** Sets the screen, then fires AFTER_INIT with the default window's scaled size. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, 427, 240);
    }
}
