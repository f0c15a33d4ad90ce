package app.actions

import app.desktop.AppLog
import app.desktop.LogLevel
import app.notifications.NotificationChannels
import io.reactivex.rxjava3.functions.Action

/**
 * Runs once a change to the notification channels has gone through; kind 2 follows a new ringer
 * mode and logs that the channels now match it.
 */
class ChannelsCallback(val kind: Int, val channels: NotificationChannels) : Action {
    override fun run() {
        AppLog.log(LogLevel.Debug, app.ringtone.RingerManagerImpl.TAG, "setRingerMode - channels updated")
    }
}
