// Stand-in for com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator (Firebase
// Crashlytics, served only from Google's repository): b is the continuation after a report was
// sent, telling whether the send succeeded.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public class SessionReportingCoordinator {
    public static Object b(SessionReportingCoordinator coordinator, Task<?> task) {
        return task.isSuccessful();
    }
}
