// Stand-in for com.google.firebase.crashlytics.internal.common.Utils (Firebase Crashlytics, served
// only from Google's repository): a is the continuation that releases a waiting thread once a task
// finished.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.CountDownLatch;

public final class Utils {
    private Utils() {
    }

    public static Object a(CountDownLatch latch, Task<?> task) {
        latch.countDown();
        return null;
    }
}
