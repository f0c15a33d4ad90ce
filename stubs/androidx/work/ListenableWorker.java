// Stand-in for androidx.work.ListenableWorker (AndroidX work-runtime, served only from Google's
// repository): the base of the app's workers; startWork() gives a future of the work's Result.
package androidx.work;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters workerParams;
    private volatile boolean stopped;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        if (appContext == null) throw new IllegalArgumentException("Application Context is null");
        if (workerParams == null) throw new IllegalArgumentException("WorkerParameters is null");
        this.appContext = appContext;
        this.workerParams = workerParams;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final UUID getId() {
        return workerParams.getId();
    }

    public final Data getInputData() {
        return workerParams.getInputData();
    }

    public final Set<String> getTags() {
        return workerParams.getTags();
    }

    public final int getRunAttemptCount() {
        return workerParams.getRunAttemptCount();
    }

    public final WorkerParameters getWorkerParameters() {
        return workerParams;
    }

    public Executor getBackgroundExecutor() {
        return workerParams.getBackgroundExecutor();
    }

    public abstract ListenableFuture<Result> startWork();

    /** Publishes progress; WorkInfo.getProgress() shows it while the work runs. */
    public final ListenableFuture<Void> setProgressAsync(Data data) {
        // The returned future is already complete when this returns, and nothing is published when
        // no progress updater is set. In WorkManager the future completes only once the progress
        // has been saved.
        if (workerParams.progressUpdater != null) workerParams.progressUpdater.updateProgress(getId(), data);
        return Futures.immediateFuture(null);
    }

    public final boolean isStopped() {
        return stopped;
    }

    final void stop() {
        stopped = true;
        onStopped();
    }

    public void onStopped() {
    }

    /**
     * These results compare by identity, whereas WorkManager's Result subclasses override equals
     * to compare by kind and output data.
     */
    public abstract static class Result {
        Result() {
        }

        public abstract Data getOutputData();

        public static Result success() {
            return new Success(Data.EMPTY);
        }

        public static Result success(Data outputData) {
            return new Success(outputData);
        }

        public static Result retry() {
            return new Retry();
        }

        public static Result failure() {
            return new Failure(Data.EMPTY);
        }

        public static Result failure(Data outputData) {
            return new Failure(outputData);
        }

        public static final class Success extends Result {
            private final Data output;

            public Success(Data output) {
                this.output = output;
            }

            @Override
            public Data getOutputData() {
                return output;
            }

            @Override
            public String toString() {
                return "Success {mOutputData=" + output + "}";
            }
        }

        public static final class Retry extends Result {
            @Override
            public Data getOutputData() {
                return Data.EMPTY;
            }

            @Override
            public String toString() {
                return "Retry";
            }
        }

        public static final class Failure extends Result {
            private final Data output;

            public Failure(Data output) {
                this.output = output;
            }

            @Override
            public Data getOutputData() {
                return output;
            }

            @Override
            public String toString() {
                return "Failure {mOutputData=" + output + "}";
            }
        }
    }
}
