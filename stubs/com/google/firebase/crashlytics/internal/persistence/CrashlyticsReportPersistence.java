// Stand-in for com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
// (Firebase, not served here): the report file filters and orders that the app's merged filter
// (app.log.LogFileFilter) and comparator (app.dispatch.SwitchComparator) name. No crash reports are
// written here, so the filters accept nothing and the orders go by file name.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public final class CrashlyticsReportPersistence {
    private CrashlyticsReportPersistence() {
    }

    public static boolean a(File dir, String name) {
        return false;
    }

    public static boolean b(File dir, String name) {
        return false;
    }

    public static int c(File a, File b) {
        return a.getName().compareTo(b.getName());
    }

    public static int d(File a, File b) {
        return b.getName().compareTo(a.getName());
    }
}
