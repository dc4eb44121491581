// Stand-in for Bukkit; see README.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    /** The tasks that the server runs on each tick. */
    public static final List<BukkitRunnable> TASKS = new ArrayList<>();

    private long wait;
    private long period;

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        if (this.period != 0) {
            throw new IllegalStateException("A task is scheduled once only");
        }
        this.wait = Math.max(delay, 1);
        this.period = period;
        TASKS.add(this);
    }

    public void cancel() {
        TASKS.remove(this);
    }

    /** One server tick: runs the task when it is due and not cancelled. */
    public void tick() {
        if (TASKS.contains(this) && --wait == 0) {
            wait = period;
            run();
        }
    }
}
