package com.telvafen.syronor;

import app.desktop.AppLog;
import app.desktop.LogLevel;

/**
 * The log facade of the older screens. Every call goes to the app's logger through
 * {@link AppLog} (and so to logcat, the log file and crash reports as the logger is set up); the
 * level follows {@link G#D}, set from the verbose logging setting.
 */
public final class Log {

    private Log() {
    }

    /** Applies {@link G#D}: Verbose while debug logging is on, else the logger's default level. */
    public static void initLogLevel() {
        LogLevel level = G.D ? LogLevel.Verbose : Logger.DEFAULT_LEVEL;
        AppLog.setLogLevel(level);
        Logger logger = AppLog.logger;
        if (logger != null) {
            logger.level = level;
        }
    }

    public static void v(String tag, String msg) { AppLog.log(LogLevel.Verbose, tag, msg); }
    public static void d(String tag, String msg) { AppLog.log(LogLevel.Debug, tag, msg); }
    public static void i(String tag, String msg) { AppLog.log(LogLevel.Info, tag, msg); }
    public static void w(String tag, String msg) { AppLog.log(LogLevel.Warning, tag, msg); }
    public static void e(String tag, String msg) { AppLog.log(LogLevel.Error, tag, msg); }

    public static void d(String tag, String msg, Throwable tr) { log(LogLevel.Debug, tag, msg, tr); }
    public static void w(String tag, String msg, Throwable tr) { log(LogLevel.Warning, tag, msg, tr); }
    public static void e(String tag, String msg, Throwable tr) { log(LogLevel.Error, tag, msg, tr); }

    /** Verbose line joined from its parts; the parts are only turned into text when it is written. */
    public static void vv(String tag, Object... parts) { join(LogLevel.Verbose, tag, parts); }

    /** Debug line joined from its parts; the parts are only turned into text when it is written. */
    public static void dv(String tag, Object... parts) { join(LogLevel.Debug, tag, parts); }

    /**
     * Error line for code that runs while the app may be going down (the crash reporter): a failure
     * of the logger itself falls back to the platform log instead of being thrown.
     */
    public static void eSafe(String tag, String msg, Throwable tr) {
        try {
            log(LogLevel.Error, tag, msg, tr);
        } catch (Throwable ignored) {
            android.util.Log.e(tag, msg, tr);
        }
    }

    /** Warning line that never throws; see {@link #eSafe}. */
    public static void wSafe(String tag, String msg) {
        try {
            AppLog.log(LogLevel.Warning, tag, msg);
        } catch (Throwable ignored) {
            android.util.Log.w(tag, msg);
        }
    }

    /** Writes at a logcat priority (android.util.Log.VERBOSE ... ERROR). */
    public static void println(int priority, String tag, String msg) {
        AppLog.log(levelOf(priority), tag, msg);
    }

    private static LogLevel levelOf(int priority) {
        for (LogLevel level : LogLevel.values()) {
            if (level.priority >= priority) {
                return level;
            }
        }
        return LogLevel.Error;
    }

    private static void log(LogLevel level, String tag, String msg, Throwable tr) {
        if (AppLog.isLoggable(level)) {
            AppLog.log(level, tag, app.shared.LoggingKt.formatErrorMessage(tr, String.valueOf(msg), true));
        }
    }

    private static void join(LogLevel level, String tag, Object[] parts) {
        if (!AppLog.isLoggable(level)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        AppLog.log(level, tag, sb.toString());
    }
}
