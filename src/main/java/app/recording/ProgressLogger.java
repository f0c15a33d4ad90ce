/*
 * Rx consumer that logs a download progress percentage at debug level under the
 * RecordingDownloadPresenter tag; e.g. 40 logs "progress - 40%".
 */
package app.recording;

import android.util.Log;

import com.telvafen.syronor.Logger;

import app.desktop.AppLog;
import app.desktop.LogLevel;
import util.StringFormatter;
import io.reactivex.rxjava3.functions.Consumer;

public final class ProgressLogger implements Consumer {
    public static final ProgressLogger INSTANCE = new ProgressLogger();

    @Override
    public final void accept(Object o) {
        int progress = ((Number) o).intValue();
        Logger logger = AppLog.logger;
        String tag = RecordingDownloadPresenter.TAG;
        LogLevel debug = LogLevel.Debug;
        // Global gate: if AppLog.logLevel is above Debug, nothing is logged on either path.
        if (AppLog.logLevel.compareTo(debug) <= 0) {
            Logger currentLogger = AppLog.logger;
            if (currentLogger != null) {
                // When a logger is installed but its own level is above Debug, the message is
                // dropped and the platform log is not used.
                if (currentLogger.level.compareTo(debug) <= 0) {
                    String message = StringFormatter.concat("progress - ", progress, "%");
                    currentLogger.sink.log(debug, tag, message);
                    return;
                }
            } else {
                // With no logger installed, falls back to the platform log.
                Log.println(Log.DEBUG, tag, "progress - " + progress + "%");
            }
        }
    }
}
