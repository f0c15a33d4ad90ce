// Stand-in for androidx.work.WorkerParameters (AndroidX work-runtime, served only from Google's
// repository): what a worker is created with (its work's id, input, tags, attempt count, executor).
package androidx.work;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

public final class WorkerParameters {
    private final UUID id;
    private final Data inputData;
    private final Set<String> tags;
    private final int runAttemptCount;
    private final Executor backgroundExecutor;
    private final WorkerFactory workerFactory;
    final ProgressUpdater progressUpdater;

    /** Where setProgressAsync sends a running worker's progress. */
    interface ProgressUpdater {
        void updateProgress(UUID id, Data progress);
    }

    WorkerParameters(UUID id, Data inputData, Set<String> tags, int runAttemptCount, Executor backgroundExecutor,
                     WorkerFactory workerFactory, ProgressUpdater progressUpdater) {
        this.id = id;
        this.inputData = inputData;
        this.tags = tags;
        this.runAttemptCount = runAttemptCount;
        this.backgroundExecutor = backgroundExecutor;
        this.workerFactory = workerFactory;
        this.progressUpdater = progressUpdater;
    }

    public UUID getId() {
        return id;
    }

    public Data getInputData() {
        return inputData;
    }

    public Set<String> getTags() {
        return tags;
    }

    public int getRunAttemptCount() {
        return runAttemptCount;
    }

    public Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public WorkerFactory getWorkerFactory() {
        return workerFactory;
    }
}
