// Stand-in for androidx.work.impl.utils.taskexecutor.TaskExecutor (WorkManager, served only from
// Google's repository): executeOnTaskThread runs a task on WorkManager's background task thread.
package androidx.work.impl.utils.taskexecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private final Executor taskThread = Executors.newSingleThreadExecutor();

    public void executeOnTaskThread(Runnable task) {
        taskThread.execute(task);
    }
}
