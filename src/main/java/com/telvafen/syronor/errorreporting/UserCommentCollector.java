/*
 * An ACRA collector that rewrites report fields only for reports built from a
 * ReportRequestException and leaves every other report as collected. Such a report gets its label
 * and comment as the user comment, a fixed text in place of the stack trace, and a constant stack
 * trace hash.
 */
package com.telvafen.syronor.errorreporting;

import android.content.Context;

import org.acra.ReportField;
import org.acra.collector.Collector;

import errors.ReportRequestException;

import org.acra.builder.ReportBuilder;

import org.acra.config.CoreConfiguration;

import org.acra.data.CrashReportData;

public final class UserCommentCollector implements Collector {

    @Override
    public void collect(Context context,
                        CoreConfiguration config,
                        ReportBuilder reportBuilder,
                        CrashReportData crashReportData) {

        Throwable mException = reportBuilder.exception;

        if (mException instanceof ReportRequestException) {

            ReportRequestException myPhoneReportException = (ReportRequestException) mException;

            // Label and comment are joined as "[label] comment", so the label sync and the comment
            // stuck give "[sync] stuck".
            crashReportData.put(ReportField.USER_COMMENT,
                "[" + myPhoneReportException.label + "] " + myPhoneReportException.comment);
            crashReportData.put(ReportField.STACK_TRACE, "Report requested by developer");
            // constant hash shared by all developer-requested reports
            crashReportData.put(ReportField.STACK_TRACE_HASH, Integer.toHexString(-446514433));
        }
    }

    @Override
    public boolean enabled(CoreConfiguration config) {
        // The default's result is discarded, so the collector is always enabled.
        Collector.super.enabled(config);
        return true;
    }
}
