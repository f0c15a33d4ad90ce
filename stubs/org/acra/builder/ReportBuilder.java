// Stand-in for org.acra.builder.ReportBuilder (ACRA, not served here): what a report is being made
// for (its exception and message).
package org.acra.builder;

public class ReportBuilder {
    public Throwable exception;
    public String message;

    public ReportBuilder exception(Throwable e) {
        this.exception = e;
        return this;
    }

    public ReportBuilder message(String msg) {
        this.message = msg;
        return this;
    }

    public Throwable getException() {
        return exception;
    }

    public String getMessage() {
        return message;
    }
}
