// Stand-in for androidx.work.impl.utils.taskexecutor.TaskExecutor (WorkManager, served only from
// Google's repository) under the short name the code gives it: m runs a task on WorkManager's
// background task thread.
package W2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class l_2 {
    private final Executor taskThread = Executors.newSingleThreadExecutor();

    public void m(Runnable task) {
        taskThread.execute(task);
    }

    /**
     * The same short name also stands for AndroidX DataStore's message actor (not served here): X
     * is its queue of pending updates (a BufferedChannel), drained when the store's scope ends.
     */
    public Object X;
}
