package app.notifications

import app.desktop.AppLog
import app.desktop.LogLevel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The step after a ringer-mode change, picked by [kind]. Kind 1 (setRingerMode in System mode,
 * ActionSupplier case 1): takes the system ringer mode (AudioManager.RINGER_MODE_*) and makes sure
 * the call channel stands, since in System mode the call channel's sound does the ringing.
 */
class RingerModeAction(private val controller: NotificationChannels, private val kind: Int) :
    Function<Any, CompletableSource> {

    override fun apply(value: Any): CompletableSource = when (kind) {
        1 -> Completable.fromAction {
            AppLog.log(LogLevel.Debug, NotificationChannels.TAG) { "setRingerMode - system ringer mode=$value" }
            controller.callChannel()
        }
        else -> throw IllegalStateException("Unknown ringer mode action kind $kind")
    }
}
