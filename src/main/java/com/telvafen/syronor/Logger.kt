package com.telvafen.syronor

import app.desktop.AppLog
import core.LazyFactory
import core.LogLevel
import app.desktop.LogLevelSetter
import app.logreport.CrashKeyLogger
import logging.LogWriter
import app.settings.SharedPrefsStore
import app.shared.watchWith

class Logger(settingsService: SharedPrefsStore, val compositeSink: LogWriter, val crashReportService: CrashKeyLogger) {
    var level: LogLevel

    init {
        // Registers this instance as the global AppLog logger on construction, so the last Logger
        // created wins.
        AppLog.logger = this
        compositeSink.fileSink.enabled = true
        compositeSink.consoleSink.enabled = true
        // Logcat output starts disabled while file and console output are on.
        compositeSink.logcatSink.setEnabled(false)

        level = DEFAULT_LEVEL

        // The verbose_logging setting defaults to false, and each change is handed to one of the
        // two level setters, replacing the Warning default.
        settingsService.booleanFlow("settings.verbose_logging", false)
            .watchWith(
                LogLevelSetter(this, 0),
                LogLevelSetter(this, 1)
            )
    }

    companion object {
        private val lazyDefault = lazy(LazyFactory.INSTANCE)

        private val TAG = "3CXPhone.".plus(Logger::class.java.simpleName)

        private val DEFAULT_LEVEL = LogLevel.Warning
    }
}
