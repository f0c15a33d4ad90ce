// Stand-in for com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker (Firebase
// Crashlytics, served only from Google's repository): d runs a queued job after the previous task,
// e runs a success continuation when the previous task succeeded and passes the task on otherwise.
package com.google.firebase.crashlytics.internal.concurrency;

import B4.TaskHandle;
import B4.TaskSuccessContinuation;

public final class CrashlyticsWorker {
    private CrashlyticsWorker() {
    }

    public static Object d(Runnable job, TaskHandle previous) {
        job.run();
        return null;
    }

    public static Object e(TaskSuccessContinuation continuation, TaskHandle previous) throws Exception {
        if (previous.isSuccessful()) {
            return continuation.then(previous.getResult());
        }
        return previous;
    }
}
