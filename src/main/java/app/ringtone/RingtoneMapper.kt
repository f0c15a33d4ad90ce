/*
 * Holds the steps of the ringer mode pipeline, picked by kind. They turn a mode into the sound to
 * play, check and migrate the saved ringtone, and apply a mode to the notification channels. Kinds
 * 0 and 1 run inside kind 2 to pick the sound for each mode. The ringer manager runs kind 5 for
 * each mode change, and that step emits the mode once it is applied.
 */
package app.ringtone

import android.net.Uri
import android.util.Log
import app.actions.ChannelsCallback
import app.desktop.AppLog
import app.desktop.LogLevel
import app.functions.ValueMapper
import app.notifications.BackgroundTask
import app.notifications.ActionSupplier
import app.tasks.CompletedTask
import app.tasks.TaskChain
import app.tasks.TaskOp
import app.dispatch3.PipelineStep as ModeWrapper
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable

class RingtoneMapper(val owner: RingerManagerImpl, val kind: Int) :
    ValueMapper<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 ignores the saved value and yields the call channel's current sound,
                // which is empty when the channel has none.
                t as Optional<*>
                Optional.ofNullable(owner.channels.callChannel().sound)
            }
            1 -> {
                // Kind 1 keeps a saved ringtone and falls back to the built-in default when none
                // is stored, so its result is never empty.
                var rType = t as Optional<*>
                if (!rType.isPresent) {
                    rType = Optional.of((owner.ringtoneService as RingtoneServiceImpl).getDefaultRingtoneUri())
                }
                rType
            }
            2 -> {
                val r = t as RingerMode
                val source = RingtoneSourceMapper.MAP_SAVED_PREF
                // System mode falls back to the call channel's sound, Tcx mode to the built-in ringtone
                val observable: Observable<*> = when (r) {
                    RingerMode.System -> {
                        val service = owner.ringtoneService as RingtoneServiceImpl
                        // A failing settings read is logged and turned into an empty value. That
                        // value is the last item this stream emits, and the error is not passed
                        // on.
                        service.settingsService.stringFlow("settings.ringtone").map { source.apply(it)!! }
                            .doOnError(RingtoneLoadErrorLogger(service, 0)).onErrorReturnItem(Optional.empty<Any>())
                            .map { RingtoneMapper(owner, 0).apply(it)!! }
                    }
                    RingerMode.Tcx -> {
                        val service = owner.ringtoneService as RingtoneServiceImpl
                        service.settingsService.stringFlow("settings.ringtone").map { source.apply(it)!! }
                            .doOnError(RingtoneLoadErrorLogger(service, 0)).onErrorReturnItem(Optional.empty<Any>())
                            .map { RingtoneMapper(owner, 1).apply(it)!! }
                    }
                }

                observable.map(ModeWrapper(owner, 10, r))
            }
            3 -> {
                val r = t as RingerMode
                when (r) {
                    // System mode gets its value from a background task rather than from settings.
                    // Tcx mode reads the first saved ringtone, or the built-in default if that
                    // read fails, and wraps it in an Optional.
                    RingerMode.System -> Single.fromCallable(BackgroundTask(1, owner) as Callable<Any>)
                    RingerMode.Tcx -> {
                        (owner.ringtoneService as RingtoneServiceImpl).getRingtoneObservable()
                            .map { RingtoneSourceMapper.URI_TO_OPTIONAL.apply(it)!! }
                    }
                }
            }
            4 -> {
                // Kind 4 migrates the saved ringtone. A valid one must also have a position in the
                // device ringtone list, and then nothing is done. Otherwise the default is written
                // both to the channel and to settings.
                val u = t as Optional<*>
                val service = owner.ringtoneService
                // An empty Optional becomes a null Uri, which isValidRingtone rejects, so a
                // missing ringtone also gets the default.
                val uri = (if (u.isPresent) u.get() else null) as Uri?

                if ((service as RingtoneServiceImpl).isValidRingtone(uri, true)) {
                    val tag = RingerManagerImpl.TAG
                    val level = LogLevel.Debug
                    // Debug output is gated twice, first by the global level and then by the
                    // installed logger's own minimum. With no logger installed, it goes to the
                    // Android log.
                    if (AppLog.level <= level) {
                        val logger = AppLog.logger
                        if (logger != null) {
                            if (logger.minLevel <= level) {
                                logger.writer.write(level, tag, "migrate ringtone - no need")
                            }
                        } else {
                            Log.println(Log.DEBUG, tag, "migrate ringtone - no need")
                        }
                    }
                    CompletedTask.INSTANCE
                } else {
                    val tag = RingerManagerImpl.TAG
                    val level = LogLevel.Debug
                    if (AppLog.level <= level) {
                        val logger = AppLog.logger
                        if (logger != null) {
                            if (logger.minLevel <= level) {
                                logger.writer.write(level, tag, "migrate ringtone - not valid, set default one")
                            }
                        } else {
                            Log.println(Log.DEBUG, tag, "migrate ringtone - not valid, set default one")
                        }
                    }
                    val ringtoneService = owner.ringtoneService as RingtoneServiceImpl
                    val default = ringtoneService.getDefaultRingtoneUri()
                    val channels = owner.channels
                    val updateChannel = TaskOp(1, ActionSupplier(channels, 0, default))
                    val saveDefault = ringtoneService.settingsService.set("settings.ringtone", default.toString())
                    // The channel update and the settings write are combined into one returned
                    // task chain. The setting stores the default Uri in its string form.
                    TaskChain(updateChannel, 0, saveDefault)
                }
            }
            else -> {
                // Any other kind, such as the 5 the ringer manager uses, applies the mode to the
                // channels. The result goes to a channels callback and failures go to the owner's
                // action handler. The step then resolves to the mode itself, so the stream emits
                // the mode that was applied.
                val r = t as RingerMode
                val channels = owner.channels
                val step = TaskOp(1, ActionSupplier(channels, 1, r))
                    .onDone(ChannelsCallback(2, channels))
                    .onFailure(app.tasks.ActionHandler(2, owner))
                TaskOp(7, step).toValue(r)
            }
        }
    }
}
