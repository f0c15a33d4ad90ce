// Stand-in for com.google.firebase.crashlytics.internal.common.CrashlyticsCore (Firebase, served
// only from Google's repository): the crash reporter's core, with the two static steps the code
// calls in short form. No crash reports leave this machine: b answers that the last run did not
// crash, i records a non-fatal error with its keys in memory only.
package com.google.firebase.crashlytics.internal.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CrashlyticsCore {
    private final List<Throwable> nonFatals = new ArrayList<>();

    /** Whether the previous run of the app crashed (didCrashOnPreviousExecution). */
    public static Object b(CrashlyticsCore core) {
        return Boolean.FALSE;
    }

    /** Records [error] as a non-fatal report, with its custom keys (logException). */
    public static Object i(CrashlyticsCore core, Throwable error, Map<String, String> keys) {
        synchronized (core.nonFatals) {
            core.nonFatals.add(error);
        }
        return null;
    }
}
