package app.desktop;

import android.util.Log;

import com.telvafen.syronor.Logger;

import app.shared.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Holds the global logger and level; logger stays null until assigned elsewhere.
 */
public abstract class AppLog {

    public static Logger logger;
    public static LogLevel logLevel = Logger.DEFAULT_LEVEL;

    // Callers read the same logger and level under these names too; the setters below keep them
    // equal.
    public static Logger defaultLogger;
    public static LogLevel level = logLevel;
    public static LogLevel minLevel = logLevel;

    // The mask ("*****") written in place of a value that must not reach the log.
    private static final app.functional.LazyValue<Object> hidden;

    static {
        hidden = LazyKt.createUnsafeLazy(LazyFactory.wildcardFactory);
    }

    /** The mask that log lines show in place of a hidden value (a URL, a number). */
    public static String hiddenValue() {
        return (String) hidden.getValue();
    }

    public static void setLogger(Logger value) {
        logger = value;
        defaultLogger = value;
    }

    public static void setLogLevel(LogLevel value) {
        logLevel = value;
        level = value;
        minLevel = value;
    }

    public static boolean isLoggable(LogLevel messageLevel) {
        return logLevel.compareTo(messageLevel) <= 0;
    }

    /**
     * The global level is checked first; the message then goes to the logger's sink when its own
     * level lets it through, or to the platform log while no logger is set.
     */
    public static void log(LogLevel messageLevel, String tag, String message) {
        if (!isLoggable(messageLevel)) {
            return;
        }
        Logger current = logger;
        if (current != null) {
            if (current.level.compareTo(messageLevel) <= 0) {
                current.sink.log(messageLevel, tag, message);
            }
        } else {
            Log.println(messageLevel.priority, tag, message);
        }
    }

    /** Builds the message only when the global level lets it through. */
    public static void log(LogLevel messageLevel, String tag, Function0<String> message) {
        if (isLoggable(messageLevel)) {
            log(messageLevel, tag, message.invoke());
        }
    }

    public static void v(String tag, String message) { log(LogLevel.Verbose, tag, message); }
    public static void d(String tag, String message) { log(LogLevel.Debug, tag, message); }
    public static void i(String tag, String message) { log(LogLevel.Info, tag, message); }
    public static void w(String tag, String message) { log(LogLevel.Warning, tag, message); }
    public static void e(String tag, String message) { log(LogLevel.Error, tag, message); }

    public static void v(String tag, Function0<String> message) { log(LogLevel.Verbose, tag, message); }
    public static void d(String tag, Function0<String> message) { log(LogLevel.Debug, tag, message); }
    public static void i(String tag, Function0<String> message) { log(LogLevel.Info, tag, message); }
    public static void w(String tag, Function0<String> message) { log(LogLevel.Warning, tag, message); }
    public static void e(String tag, Function0<String> message) { log(LogLevel.Error, tag, message); }

    public static void verbose(String tag, String message) { log(LogLevel.Verbose, tag, message); }
    public static void debug(String tag, String message) { log(LogLevel.Debug, tag, message); }
    public static void info(String tag, String message) { log(LogLevel.Info, tag, message); }
    public static void warn(String tag, String message) { log(LogLevel.Warning, tag, message); }
    public static void error(String tag, String message) { log(LogLevel.Error, tag, message); }

    public static void verbose(String tag, Function0<String> message) { log(LogLevel.Verbose, tag, message); }
    public static void debug(String tag, Function0<String> message) { log(LogLevel.Debug, tag, message); }
    public static void info(String tag, Function0<String> message) { log(LogLevel.Info, tag, message); }
    public static void warn(String tag, Function0<String> message) { log(LogLevel.Warning, tag, message); }
    public static void error(String tag, Function0<String> message) { log(LogLevel.Error, tag, message); }

    public static void warning(String tag, String message) { log(LogLevel.Warning, tag, message); }

    /** A debug line; callers guard it with their own debug switch. */
    public static void log(String tag, String message) { log(LogLevel.Debug, tag, message); }

    /** The throwable's stack trace follows the message. */
    public static void warn(String tag, String message, Throwable error) {
        if (isLoggable(LogLevel.Warning)) {
            log(LogLevel.Warning, tag, app.shared.LoggingKt.formatErrorMessage(error, String.valueOf(message), true));
        }
    }

    /** The throwable's stack trace follows the message. */
    public static void error(String tag, String message, Throwable error) {
        if (isLoggable(LogLevel.Error)) {
            log(LogLevel.Error, tag, app.shared.LoggingKt.formatErrorMessage(error, String.valueOf(message), true));
        }
    }
}
