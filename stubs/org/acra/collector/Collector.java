// Stand-in for org.acra.collector.Collector (ACRA, not served here): adds fields to a crash report.
package org.acra.collector;

import android.content.Context;

import org.acra.builder.ReportBuilder;
import org.acra.config.CoreConfiguration;
import org.acra.data.CrashReportData;

public interface Collector {
    void collect(Context context, CoreConfiguration config, ReportBuilder reportBuilder, CrashReportData crashReportData)
            throws Exception;

    default boolean enabled(CoreConfiguration config) {
        return config == null || config.enabled();
    }
}
