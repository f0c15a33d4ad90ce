package app.log;

public interface LogSink {
    boolean isEnabled();
    /**
     * The throwable arrives as a String, not as a Throwable.
     */
    void log(app.desktop.LogLevel level, String message, String throwable);
    boolean isTraceEnabled();
}
