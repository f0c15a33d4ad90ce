// Stand-in for androidx.work.WorkManager (AndroidX work-runtime, served only from Google's repository):
// runs the app's work requests through its WorkerFactory (from the Application's
// Configuration.Provider) on the configured executor, honours initial delays, retries with backoff,
// repeats periodic work, keeps unique work names, and reports each work's WorkInfo (also as LiveData).
package androidx.work;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

public class WorkManager {
    private static final long MAX_BACKOFF_MILLIS = 5 * 60 * 60 * 1000L;
    private static WorkManager instance;

    private final Context appContext;
    private final Configuration configuration;
    private final ScheduledExecutorService timer;
    /**
     * Work is kept only in this process's memory, so it is lost when the process ends. WorkManager
     * instead stores work in its database, where it survives restarts.
     */
    private final LinkedHashMap<UUID, Work> works = new LinkedHashMap<>();
    private final List<Watch> watches = new ArrayList<>();

    private static final class Work {
        WorkRequest request;
        WorkInfo.State state = WorkInfo.State.ENQUEUED;
        Data output = Data.EMPTY;
        Data progress = Data.EMPTY;
        int attempts;
        String uniqueName;
        Work after;
        ListenableWorker worker;
        ScheduledFuture<?> pending;
        long nextRunMillis;
        int stopReason = WorkInfo.STOP_REASON_NOT_STOPPED;

        boolean periodic() {
            return request instanceof PeriodicWorkRequest;
        }
    }

    private static final class Watch {
        final Predicate<Work> filter;
        final MutableLiveData<List<WorkInfo>> data = new MutableLiveData<>();

        Watch(Predicate<Work> filter) {
            this.filter = filter;
        }
    }

    WorkManager(Context appContext, Configuration configuration) {
        this.appContext = appContext;
        this.configuration = configuration;
        ScheduledThreadPoolExecutor t = new ScheduledThreadPoolExecutor(1, r -> {
            Thread thread = new Thread(r, "WorkManager-timer");
            thread.setDaemon(true);
            return thread;
        });
        this.timer = t;
    }

    public static synchronized WorkManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // One Application per process; a different one (a new test) starts over with its own configuration.
        if (instance != null && instance.appContext != app) {
            instance.timer.shutdownNow();
            instance = null;
        }
        if (instance == null) {
            Configuration configuration = app instanceof Configuration.Provider
                    ? ((Configuration.Provider) app).getWorkManagerConfiguration()
                    : new Configuration.Builder().build();
            instance = new WorkManager(app, configuration);
        }
        return instance;
    }

    /** Sets the configuration explicitly; a previous instance's pending work is dropped. */
    public static synchronized void initialize(Context context, Configuration configuration) {
        // Any existing instance is silently replaced. WorkManager instead throws
        // IllegalStateException when initialize is called after it is already initialized.
        if (instance != null) instance.timer.shutdownNow();
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance = new WorkManager(app, configuration);
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    // ---- enqueue ----

    public final Operation enqueue(WorkRequest request) {
        return enqueue(Collections.singletonList(request));
    }

    public Operation enqueue(List<? extends WorkRequest> requests) {
        for (WorkRequest r : requests) add(r, null, null);
        return done();
    }

    public Operation enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        return enqueueUniqueWork(uniqueWorkName, policy, Collections.singletonList(request));
    }

    public Operation enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, List<OneTimeWorkRequest> requests) {
        Work last;
        synchronized (this) {
            // Only unfinished work counts here, so APPEND after a chain that failed or was
            // cancelled starts the new work unblocked. WorkManager instead fails or cancels work
            // appended to such a chain.
            last = lastUnfinished(uniqueWorkName);
            if (last != null) {
                if (policy == ExistingWorkPolicy.KEEP) return done();
                if (policy == ExistingWorkPolicy.REPLACE) {
                    cancelWhere(w -> uniqueWorkName.equals(w.uniqueName));
                    last = null;
                }
            }
        }
        for (OneTimeWorkRequest r : requests) last = add(r, uniqueWorkName, last);
        return done();
    }

    public Operation enqueueUniquePeriodicWork(String uniqueWorkName, ExistingPeriodicWorkPolicy policy,
                                               PeriodicWorkRequest request) {
        synchronized (this) {
            Work existing = lastUnfinished(uniqueWorkName);
            if (existing != null) {
                if (policy == ExistingPeriodicWorkPolicy.KEEP) return done();
                if (policy == ExistingPeriodicWorkPolicy.UPDATE) {
                    // The work keeps its id and timing and runs the new request from its next run on.
                    existing.request = request;
                    notifyWatches();
                    return done();
                }
                cancelWhere(w -> uniqueWorkName.equals(w.uniqueName));
            }
        }
        add(request, uniqueWorkName, null);
        return done();
    }

    private Work add(WorkRequest request, String uniqueName, Work after) {
        Work w = new Work();
        w.request = request;
        w.uniqueName = uniqueName;
        synchronized (this) {
            works.put(request.getId(), w);
            if (after != null && !after.state.isFinished()) {
                w.after = after;
                w.state = WorkInfo.State.BLOCKED;
            }
        }
        notifyWatches();
        if (w.state == WorkInfo.State.ENQUEUED) schedule(w, request.getInitialDelayMillis());
        return w;
    }

    private Work lastUnfinished(String uniqueName) {
        Work last = null;
        for (Work w : works.values()) {
            if (uniqueName.equals(w.uniqueName) && !w.state.isFinished()) last = w;
        }
        return last;
    }

    // ---- running ----

    private void schedule(Work w, long delayMillis) {
        // The request's constraints are never checked: work runs as soon as its delay has passed,
        // on an in-process timer, while WorkManager also waits until the constraints are met.
        w.nextRunMillis = System.currentTimeMillis() + Math.max(0, delayMillis);
        if (delayMillis <= 0) {
            configuration.getExecutor().execute(() -> run(w));
        } else {
            w.pending = timer.schedule(() -> configuration.getExecutor().execute(() -> run(w)), delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    private void run(Work w) {
        synchronized (this) {
            if (w.state != WorkInfo.State.ENQUEUED) return;
            w.state = WorkInfo.State.RUNNING;
            w.progress = Data.EMPTY;
        }
        notifyWatches();
        WorkRequest request = w.request;
        WorkerParameters params = new WorkerParameters(request.getId(), request.getInputData(), request.getTags(),
                w.attempts, configuration.getExecutor(), configuration.getWorkerFactory(), this::updateProgress);
        ListenableFuture<ListenableWorker.Result> future;
        try {
            ListenableWorker worker = configuration.getWorkerFactory()
                    .createWorkerWithDefaultFallback(appContext, request.getWorkerClassName(), params);
            w.worker = worker;
            future = worker.startWork();
        } catch (Throwable t) {
            finished(w, ListenableWorker.Result.failure());
            return;
        }
        future.addListener(() -> {
            ListenableWorker.Result result;
            try {
                result = future.get();
                if (result == null) result = ListenableWorker.Result.failure();
            } catch (Exception e) {
                result = ListenableWorker.Result.failure();
            }
            finished(w, result);
        }, MoreExecutors.directExecutor());
    }

    private void finished(Work w, ListenableWorker.Result result) {
        long next = -1;
        List<Work> unblocked = new ArrayList<>();
        synchronized (this) {
            w.worker = null;
            if (w.state != WorkInfo.State.RUNNING) return;
            w.progress = Data.EMPTY;
            if (result instanceof ListenableWorker.Result.Retry) {
                w.attempts++;
                w.state = WorkInfo.State.ENQUEUED;
                next = backoff(w);
            } else if (w.periodic()) {
                w.attempts = 0;
                w.output = result.getOutputData();
                w.state = WorkInfo.State.ENQUEUED;
                next = ((PeriodicWorkRequest) w.request).getIntervalMillis();
            } else {
                boolean ok = result instanceof ListenableWorker.Result.Success;
                w.output = result.getOutputData();
                w.state = ok ? WorkInfo.State.SUCCEEDED : WorkInfo.State.FAILED;
                for (Work other : works.values()) {
                    if (other.after == w && other.state == WorkInfo.State.BLOCKED) {
                        other.after = null;
                        other.state = ok ? WorkInfo.State.ENQUEUED : WorkInfo.State.FAILED;
                        if (ok) unblocked.add(other);
                    }
                }
            }
        }
        notifyWatches();
        if (next >= 0) schedule(w, next);
        for (Work u : unblocked) schedule(u, u.request.getInitialDelayMillis());
    }

    private static long backoff(Work w) {
        long base = w.request.getBackoffDelayMillis();
        long delay = w.request.getBackoffPolicy() == BackoffPolicy.LINEAR
                ? base * w.attempts
                : base << Math.min(w.attempts - 1, 20);
        return Math.min(delay, MAX_BACKOFF_MILLIS);
    }

    private void updateProgress(UUID id, Data progress) {
        synchronized (this) {
            Work w = works.get(id);
            if (w == null || w.state != WorkInfo.State.RUNNING) return;
            w.progress = progress;
        }
        notifyWatches();
    }

    // ---- cancelling ----

    public Operation cancelWorkById(UUID id) {
        synchronized (this) {
            cancelWhere(w -> w.request.getId().equals(id));
        }
        return done();
    }

    public Operation cancelAllWorkByTag(String tag) {
        synchronized (this) {
            cancelWhere(w -> w.request.getTags().contains(tag));
        }
        return done();
    }

    public Operation cancelUniqueWork(String uniqueWorkName) {
        synchronized (this) {
            cancelWhere(w -> uniqueWorkName.equals(w.uniqueName));
        }
        return done();
    }

    public Operation cancelAllWork() {
        synchronized (this) {
            cancelWhere(w -> true);
        }
        return done();
    }

    private void cancelWhere(Predicate<Work> which) {
        List<ListenableWorker> toStop = new ArrayList<>();
        for (Work w : works.values()) {
            if (w.state.isFinished() || !which.test(w)) continue;
            w.state = WorkInfo.State.CANCELLED;
            if (w.pending != null) w.pending.cancel(false);
            if (w.worker != null) {
                toStop.add(w.worker);
                w.stopReason = WorkInfo.STOP_REASON_CANCELLED_BY_APP;
            }
            for (Work other : works.values()) {
                if (other.after == w && other.state == WorkInfo.State.BLOCKED) other.state = WorkInfo.State.CANCELLED;
            }
        }
        for (ListenableWorker worker : toStop) worker.stop();
        notifyWatches();
    }

    // ---- queries ----

    public ListenableFuture<WorkInfo> getWorkInfoById(UUID id) {
        synchronized (this) {
            Work w = works.get(id);
            return Futures.immediateFuture(w != null ? info(w) : null);
        }
    }

    public ListenableFuture<List<WorkInfo>> getWorkInfosByTag(String tag) {
        return Futures.immediateFuture(infos(w -> w.request.getTags().contains(tag)));
    }

    public ListenableFuture<List<WorkInfo>> getWorkInfosForUniqueWork(String uniqueWorkName) {
        return Futures.immediateFuture(infos(w -> uniqueWorkName.equals(w.uniqueName)));
    }

    public LiveData<List<WorkInfo>> getWorkInfosByTagLiveData(String tag) {
        return watch(w -> w.request.getTags().contains(tag));
    }

    public LiveData<List<WorkInfo>> getWorkInfosForUniqueWorkLiveData(String uniqueWorkName) {
        return watch(w -> uniqueWorkName.equals(w.uniqueName));
    }

    private LiveData<List<WorkInfo>> watch(Predicate<Work> filter) {
        Watch watch = new Watch(filter);
        synchronized (this) {
            watches.add(watch);
        }
        publish(watch, infos(filter));
        return watch.data;
    }

    private List<WorkInfo> infos(Predicate<Work> filter) {
        List<WorkInfo> result = new ArrayList<>();
        synchronized (this) {
            for (Work w : works.values()) if (filter.test(w)) result.add(info(w));
        }
        return result;
    }

    private static WorkInfo info(Work w) {
        return new WorkInfo(w.request.getId(), w.state, w.request.getTags(), w.output, w.progress, w.attempts,
                w.state == WorkInfo.State.ENQUEUED ? w.nextRunMillis : Long.MAX_VALUE, w.stopReason);
    }

    private void notifyWatches() {
        List<Watch> all;
        synchronized (this) {
            all = new ArrayList<>(watches);
        }
        for (Watch watch : all) publish(watch, infos(watch.filter));
    }

    private static void publish(Watch watch, List<WorkInfo> infos) {
        if (Looper.myLooper() == Looper.getMainLooper()) watch.data.setValue(infos);
        else watch.data.postValue(infos);
    }

    /**
     * Every operation is already complete when returned, unlike WorkManager, whose Operation
     * completes only after its background work is done.
     */
    private static Operation done() {
        return () -> Futures.immediateFuture(null);
    }
}
