// Stand-in for com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker (Firebase
// Crashlytics, served only from Google's repository): d runs a queued job after the previous task,
// e runs a success continuation when the previous task succeeded and passes the task on otherwise.
package com.google.firebase.crashlytics.internal.concurrency;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public final class CrashlyticsWorker {
    private CrashlyticsWorker() {
    }

    public static Object d(Runnable job, Task<?> previous) {
        job.run();
        return null;
    }

    public static <T> Object e(SuccessContinuation<T, ?> continuation, Task<T> previous) throws Exception {
        if (previous.isSuccessful()) {
            return continuation.then(previous.getResult());
        }
        return previous;
    }
}
