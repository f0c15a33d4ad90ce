/*
 * Rx action that finishes a broadcast's pending result when run. Kind 0 only finishes. Any other
 * kind first logs "registration is enabled" at Info under the events receiver's tag, then
 * finishes.
 */
package app.call2;

import android.content.BroadcastReceiver;
import android.util.Log;

import app.desktop.AppLog;
import app.desktop.LogLevel;
import io.reactivex.rxjava3.functions.Action;

import com.telvafen.syronor.Logger;
import com.telvafen.telephony.EventsReceiver;

public final class ReceiverFinisher implements Action {
  public final int kind;
  public final BroadcastReceiver.PendingResult pendingResult;

  public ReceiverFinisher(BroadcastReceiver.PendingResult pendingResult, int kind) {
    this.kind = kind;
    this.pendingResult = pendingResult;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        this.pendingResult.finish();
        break;
      }
      default: {
        LogLevel level = LogLevel.Info;
        // Logs only when Info clears the global minimum level and, if an app logger is set, that
        // logger's own level too.
        if (AppLog.minLevel.compareTo(level) <= 0) {
          Logger ilog = AppLog.logger;
          String tag = EventsReceiver.TAG;
          if (ilog != null) {
            if (ilog.level.compareTo(level) <= 0) {
              ilog.sink.log(level, tag, "registration is enabled");
            }
          } else {
            // Falls back to the platform log when no app logger is set.
            Log.println(Log.INFO, tag, "registration is enabled");
          }
        }
        // Runs whether or not the message was logged. The pending result must be finished only
        // once.
        this.pendingResult.finish();
      }
    }
  }
}
