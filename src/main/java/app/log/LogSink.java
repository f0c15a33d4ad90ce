package app.log;

public interface LogSink {
    boolean isEnabled();
    /**
     * The throwable arrives as a String, not as a Throwable.
     */
    void log(app.desktop.LogLevel level, String message, String throwable);
    boolean isTraceEnabled();

    // Callers also write through these names; each is the same as log.
    default void write(app.desktop.LogLevel level, String tag, String message) {
        log(level, tag, message);
    }

    default void print(app.desktop.LogLevel level, String tag, String message) {
        log(level, tag, message);
    }

    default void b(app.desktop.LogLevel level, String tag, String message) {
        log(level, tag, message);
    }
}
