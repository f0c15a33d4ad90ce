/*
 * A Task that logs "archive done" or "unarchive done", depending on the flag given at
 * construction, under the ChatListPresenter tag. It writes nothing unless the global AppLog level
 * passes the Info check. It then goes to the installed logger's sink, which checks its own level,
 * or to logcat when no logger is installed.
 */
package app.chatlist;

import android.util.Log;

import com.telvafen.syronor.Logger;

import app.desktop.AppLog;
import app.desktop.LogLevel;

import functions.Task;

public final class UnarchiveLogger implements Task {
    public final boolean unarchive;

    public UnarchiveLogger(boolean unarchive) {
        this.unarchive = unarchive;
    }

    @Override
    public final void run() {
        Logger logger = AppLog.logger;
        LogLevel logLevel = LogLevel.Info;
        if (AppLog.logLevel.compareTo(logLevel) <= 0) {
            StringBuilder sb = new StringBuilder();
            // For example, a task built with true writes "unarchive done".
            sb.append(this.unarchive ? "unarchive" : "archive");
            sb.append(" done");
            String message = sb.toString();
            Logger logger2 = AppLog.logger;
            String tag = ChatListPresenter.TAG;
            // When no logger is installed the message goes to logcat at Log.INFO.
            // An installed logger applies its own level check as well.
            if (logger2 != null) {
                if (logger2.level.compareTo(logLevel) <= 0) {
                    logger2.sink.log(logLevel, tag, message);
                    return;
                }
                return;
            }
            Log.println(Log.INFO, tag, message);
        }
    }
}
