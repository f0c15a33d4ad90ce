package com.telvafen.syronor

import app.desktop.AppLog
import app.desktop.LazyFactory
import app.desktop.LogLevel
import app.desktop.LogLevelErrorHandler
import app.desktop.LogLevelSetter
import app.logreport.CrashKeyLogger
import app.log.LogWriter
import app.settings.SharedPrefsStore
import app.shared.formatErrorMessage
import app.shared.watchWith

class Logger(settingsService: SharedPrefsStore, @JvmField val compositeSink: LogWriter, @JvmField val crashReportService: CrashKeyLogger) {
    @JvmField
    var level: LogLevel

    // The composite sink is read under several names across the code; all are the same writer.
    @JvmField val sink: LogWriter = compositeSink
    @JvmField val writer: LogWriter = compositeSink
    @JvmField val output: LogWriter = compositeSink
    @JvmField val printer: LogWriter = compositeSink

    init {
        // Registers this instance as the global AppLog logger on construction, so the last Logger
        // created wins.
        AppLog.setLogger(this)
        // Logcat and crash-report output start on; the file sink stays off until verbose logging
        // is turned on.
        compositeSink.logcatSink.enabled = true
        compositeSink.crashReportSink.enabled = true
        compositeSink.fileSink.setEnabled(false)

        level = DEFAULT_LEVEL

        // The verbose_logging setting defaults to false, and each change is handed to the level
        // setter (errors to its handler), replacing the Warning default.
        settingsService.observeBoolean("settings.verbose_logging", false)
            .watchWith(
                LogLevelSetter(this),
                LogLevelErrorHandler(this)
            )
    }

    // The level is read under several names across the code; all are this logger's level.
    var minLevel: LogLevel
        get() = level
        set(value) { level = value }
    var logLevel: LogLevel
        get() = level
        set(value) { level = value }
    var minLogLevel: LogLevel
        get() = level
        set(value) { level = value }
    var vLevel: LogLevel
        get() = level
        set(value) { level = value }

    val isVerbose: Boolean get() = isLoggable(LogLevel.Verbose)
    val isDebug: Boolean get() = isLoggable(LogLevel.Debug)
    val isInfo: Boolean get() = isLoggable(LogLevel.Info)

    fun isLoggable(messageLevel: LogLevel): Boolean = level <= messageLevel

    /** Writes the message when this logger's level lets [level] through. */
    fun log(level: LogLevel, tag: String, message: String) {
        if (isLoggable(level)) {
            sink.log(level, tag, message)
        }
    }

    /** Builds the message only when it is written. */
    inline fun log(level: LogLevel, tag: String, message: () -> String) {
        if (isLoggable(level)) {
            sink.log(level, tag, message())
        }
    }

    fun write(level: LogLevel, tag: String, message: String) = log(level, tag, message)

    /** Runs [block] only when [level] is let through; its `log(tag, message)` writes at that level. */
    inline fun withLevel(level: LogLevel, block: LevelWriter.() -> Unit) {
        if (isLoggable(level)) {
            LevelWriter(this, level).block()
        }
    }

    fun v(tag: String, message: String) = log(LogLevel.Verbose, tag, message)
    fun d(tag: String, message: String) = log(LogLevel.Debug, tag, message)
    fun i(tag: String, message: String) = log(LogLevel.Info, tag, message)
    fun w(tag: String, message: String) = log(LogLevel.Warning, tag, message)
    fun e(tag: String, message: String) = log(LogLevel.Error, tag, message)
    fun e(tag: String, error: Throwable) = log(LogLevel.Error, tag) { formatErrorMessage(error, "", true) }

    inline fun v(tag: String, message: () -> String) = log(LogLevel.Verbose, tag, message)
    inline fun d(tag: String, message: () -> String) = log(LogLevel.Debug, tag, message)
    inline fun i(tag: String, message: () -> String) = log(LogLevel.Info, tag, message)
    inline fun w(tag: String, message: () -> String) = log(LogLevel.Warning, tag, message)
    inline fun e(tag: String, message: () -> String) = log(LogLevel.Error, tag, message)

    fun verbose(tag: String, message: String) = log(LogLevel.Verbose, tag, message)
    fun debug(tag: String, message: String) = log(LogLevel.Debug, tag, message)
    fun info(tag: String, message: String) = log(LogLevel.Info, tag, message)
    fun warning(tag: String, message: String) = log(LogLevel.Warning, tag, message)
    fun error(tag: String, message: String) = log(LogLevel.Error, tag, message)

    inline fun verbose(tag: String, message: () -> String) = log(LogLevel.Verbose, tag, message)
    inline fun debug(tag: String, message: () -> String) = log(LogLevel.Debug, tag, message)
    inline fun info(tag: String, message: () -> String) = log(LogLevel.Info, tag, message)
    inline fun warning(tag: String, message: () -> String) = log(LogLevel.Warning, tag, message)
    inline fun error(tag: String, message: () -> String) = log(LogLevel.Error, tag, message)
    inline fun error(tag: String, error: Throwable?, message: () -> String) =
        log(LogLevel.Error, tag) { formatErrorMessage(error, message(), true) }
    inline fun e(tag: String, error: Throwable?, message: () -> String) =
        log(LogLevel.Error, tag) { formatErrorMessage(error, message(), true) }
    inline fun logDebug(tag: String, message: () -> String) = log(LogLevel.Debug, tag, message)
    inline fun logError(tag: String, message: () -> String) = log(LogLevel.Error, tag, message)

    /** The same writers with the message first and the tag after it. */
    inline fun verbose(message: () -> String, tag: String) = log(LogLevel.Verbose, tag, message)
    inline fun debug(message: () -> String, tag: String) = log(LogLevel.Debug, tag, message)

    /** Writes at one fixed level; handed to the block of [withLevel]. */
    class LevelWriter(private val logger: Logger, private val level: LogLevel) {
        fun log(tag: String, message: String) {
            logger.sink.log(level, tag, message)
        }

        /** The message followed by the error's description (as formatErrorMessage writes them). */
        fun log(tag: String, message: String, error: Throwable) {
            logger.sink.log(level, tag, formatErrorMessage(error, message, true))
        }
    }

    companion object {
        private val lazyDefault = lazy(LazyFactory.wildcardFactory)

        @JvmField
        val TAG = "3CXPhone.".plus(Logger::class.java.simpleName)

        @JvmField
        val DEFAULT_LEVEL = LogLevel.Warning
    }
}
