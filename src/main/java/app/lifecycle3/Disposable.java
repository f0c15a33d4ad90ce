/*
 * Runs a subclass's execute work at most once and always on the main thread. start claims the run
 * atomically, then either calls execute directly or schedules it on the main-thread scheduler.
 */
package app.lifecycle3;

import android.os.Looper;

import app.tasks.ListenerTask;
import app.rx.Schedulers;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Disposable implements app.rx.Disposable {

    public final AtomicBoolean started = new AtomicBoolean();

    @Override
    public final void start() {
        // compareAndSet lets only the first caller through, even when several threads call start
        // at once; every later call does nothing.
        if (this.started.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                execute();
            } else {
                // Hand the work over to the main thread
                Schedulers.mainThread().schedule(new ListenerTask(27, this));
            }
        }
    }

    public abstract void execute();

    /**
     * Reports true as soon as start has claimed the run, even if the scheduled execute has not run
     * yet.
     */
    @Override
    public final boolean isStarted() {
        return this.started.get();
    }
}
