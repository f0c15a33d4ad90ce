/*
 * Two callbacks for a boolean verbose switch: LogLevelSetter maps true to Verbose and false to
 * Warning. It then applies that level to the file sink, AppLog, the logger and a crash-report key.
 * LogLevelErrorHandler logs a failure to set the level, at Error level.
 */
package app.desktop

import app.logreport.FeatureKey
import app.shared.formatErrorMessage
import com.telvafen.syronor.Logger

class LogLevelSetter(val logger:Logger): Function1<Boolean,Unit> {

    override fun invoke(value: Boolean) {
        val logLevel = if (value) LogLevel.Verbose else LogLevel.Warning
        logger.sink.fileSink.setEnabled(value)
        AppLog.setLogLevel(logLevel)
        logger.level = logLevel
        if (logLevel <= LogLevel.Debug) {
            logger.sink.log(LogLevel.Debug, Logger.TAG, "setLogLevel - $logLevel")
        }
        logger.crashReportService.setCrashKey(FeatureKey.LogLevel, "$logLevel")
    }
}

class LogLevelErrorHandler(val logger:Logger): Function1<Throwable,Unit> {

    override fun invoke(e: Throwable) {
        if (logger.level <= LogLevel.Error) {
            logger.sink.log(LogLevel.Error, Logger.TAG, formatErrorMessage(e, "failed to set the log level", true))
        }
    }
}
