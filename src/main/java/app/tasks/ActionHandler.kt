/*
 * Routes values delivered by RxJava streams to one of many small reactions, chosen by an integer
 * kind, so that one Consumer class can serve as the callback for unrelated screens and services.
 * Each instance pairs a fixed kind with a target object. accept casts both the incoming value and
 * the target to the types that kind expects, then logs, updates state, navigates or forwards the
 * value. Most Throwable kinds follow one pattern: they compare the target logger's minLevel with
 * the message level, then format the error and write it to that logger's sink. A kind whose target
 * has the wrong type only fails when accept runs, at the cast, not at construction.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import app.audio.PlaybackProgress
import app.audio.PlaybackState
import app.audio.TonePlayer
import app.cache.ResultCache
import com.telvafen.vce.CallInfo
import app.call.CallInfoMonitor
import app.call.EngineConfig
import app.call.EngineConfigProvider
import app.call.SipCallManager
import app.common.DurationFormat
import app.completion.ApiCall
import app.completion.FileDownload
import app.crm.CrmContactsPresenter
import app.desktop.AppLog as AppLogger
import app.desktop.LogLevel
import app.diagnostics.Trace
import app.tasks.DispatchRunnable
import app.groups.GroupFilterViewModel
import app.groups.GroupFilters
import app.http.ApiClient
import app.dispatch4.ErrorDialogs as NavigationUtils
import app.navigation.ScreenUtils
import app.dialog.DirectoryType
import app.dialog.NumberParser as LogFormat
import app.dialog.OrientationController
import app.platform.Releasable
import app.dialog.TempDirManager
import app.push.PushNotifier
import app.queues.OpenQueueDirections
import app.queues.QueueSelection
import app.recording.RecordingsPresenter
import app.reload.ReloadViewModel
import app.ringtone.RingerManagerImpl
import app.screens.ScreenController
import app.session.CertificateError
import app.session.ConnectionState as SessionEvent
import app.settings.ThemeManager
import app.shared.formatErrorMessage
import app.state.StateRepository
import app.state.StateSource
import app.timing.SubscriptionClock
import app.session.FakeHostnameVerifier as CertificateVerifier
import app.voicemail.VoicemailService
import com.telvafen.audio.AudioPlayerView
import com.telvafen.core.tcom.TcService
import com.telvafen.syronor.Logger
import app.dispatch.DelayedTask
import com.telvafen.syronor.SipService
import com.telvafen.syronor.queues.QueueListFragment
import com.telvafen.syronor.util.DownloadWorker
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * Because this implements Consumer<Any>, an instance can be passed wherever a stream callback is
 * expected. Kinds that take a Disposable fit a hook that runs when the subscription starts.
 */
class ActionHandler : Consumer<Any> {
    /**
     * Fixed at construction and the only input to the branch choice. Values 0 to 28 have their own
     * branches; any other value falls to the else branch, which expects an Optional and a
     * StateRepository target.
     */
    val kind: Int
    /**
     * This is mutable because kind 8 overwrites it with every Disposable it receives.
     */
    var target: Any? = null

    /**
     * Builds the kind 8 holder with a null target, which then keeps whatever Disposable arrives
     * last.
     */
    constructor() {
        kind = 8
    }

    /**
     * Nothing checks here that target has the type that kind's branch later casts to.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Shortcut for kind 22, the temp-directory error logger. A null storage is accepted here, but
     * branch 22 needs a non-null TempDirManager when it casts.
     */
    constructor(storage: TempDirManager?) {
        kind = 22
        target = storage
    }

    /**
     * arg is cast without a check in every branch, so a value of an unexpected type throws inside
     * the stream's callback instead of being skipped.
     */
    override fun accept(arg: Any) {
        when (kind) {
            0 -> {
                val event = arg as KeyToneEvent
                val ordinal = event.action.ordinal
                // The player sits behind a Lazy, so it is only created on the first key event that
                // reads holder.value.
                val holder = target as Lazy<Any?>
                // ordinal 0 starts the digit's tone, ordinal 1 stops it
                if (ordinal != 0) {
                    // Ordinals other than 0 and 1 do nothing.
                    if (ordinal == 1) {
                        (holder.value as TonePlayer).stop()
                    }
                } else {
                    val player = holder.value as TonePlayer
                    val digit = event.digit
                    Trace.enter(TonePlayer.TAG)
                    (player.executor.value as ExecutorService).execute(DelayedTask(player, 18, digit))
                }
            }

            // The value is ignored; the stored DelayedTask runs synchronously on whichever thread
            // delivers it.
            1 -> (target as DelayedTask).run()

            2 -> {
                val e = arg as Throwable
                val logger = (target as RingerManagerImpl).logger
                val tag = RingerManagerImpl.TAG
                val level = LogLevel.Error
                // The message is only built when the logger accepts Error, so a suppressed level
                // costs no string formatting. The Throwable branches below repeat this check.
                if (logger.minLevel <= level) {
                    val message = formatErrorMessage(e, "failed to set ringer mode", false)
                    logger.sink.log(level, tag, message)
                }
            }

            3 -> {
                val filters = arg as GroupFilters
                val viewModel = target as GroupFilterViewModel
                val logger = viewModel.logger
                val tag = viewModel.logTag()
                val level = LogLevel.Info
                if (logger.minLevel <= level) {
                    // The count is the size of the filters list; three filters log "got 3 group
                    // filters".
                    val message = "got " + filters.filters.size + " group filters"
                    logger.sink.log(level, tag, message)
                }
            }

            4 -> {
                val token = arg as String?
                val logger = (target as PushNotifier).logger
                val tag = PushNotifier.TAG
                val level = LogLevel.Info
                if (logger.minLevel <= level) {
                    // The !! only runs when Info is enabled, so a null token throws at that point
                    // and passes silently when Info is filtered out.
                    val message = "current PUSH token=" + LogFormat.mask(token!!)
                    logger.sink.log(level, tag, message)
                }
            }

            5 -> {
                val e = arg as Throwable
                val tag = PushNotifier.TAG
                (target as Asserts).fail(tag, "This stream must never finish with an error", e)
            }

            6 -> {
                // The Disposable itself is unused; only the subscribe time in milliseconds is
                // recorded on the clock.
                arg as Disposable
                (target as SubscriptionClock).subscribedAt = System.currentTimeMillis()
            }

            7 -> {
                val selection = arg as QueueSelection
                val id = selection.id
                // The selected queue's id and the queue object go into the navigation directions;
                // the options argument is null.
                NavigationUtils.navigate(
                    (target as QueueListFragment).findNavController(),
                    OpenQueueDirections(id, selection.queue),
                    null
                )
            }

            // Only the most recent Disposable is kept; each new one replaces the reference to the
            // one before.
            8 -> target = arg as Disposable

            9 -> {
                // Expects a Pair whose first element is the progress and second element is the
                // state.
                val pair = arg as Pair<*, *>
                val progress = pair.first as PlaybackProgress
                val state = pair.second as PlaybackState
                val text = DurationFormat.format(
                    if (progress.position <= 0 && state != PlaybackState.Playing) progress.duration else progress.position
                )
                (target as AudioPlayerView.PositionDuration).show(text)
            }

            10 -> {
                val e = arg as Throwable
                val logger = (target as RecordingsPresenter).logger
                val tag = RecordingsPresenter.TAG
                val level = LogLevel.Error
                if (logger.minLevel <= level) {
                    val message = formatErrorMessage(e, "Failed to request recordings", false)
                    logger.sink.log(level, tag, message)
                }
            }

            11 -> {
                // The target must be a one-argument function. Its return value is discarded.
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Any?).invoke(arg)
            }

            12 -> {
                val e = arg as Throwable
                val logger = (target as CrmContactsPresenter).logger
                val tag = CrmContactsPresenter.TAG
                val level = LogLevel.Error
                if (logger.minLevel <= level) {
                    val message = formatErrorMessage(e, "Failed to get CRM contacts", false)
                    logger.sink.log(level, tag, message)
                }
            }

            13 -> {
                // The preference is disabled as soon as the subscription starts; the Disposable is
                // not used.
                arg as Disposable
                (target as Preference).isEnabled = false
            }

            14 -> {
                val theme = arg as String
                val tag = ThemeManager.TAG
                val level = LogLevel.Debug
                // Global-level gate first; with no AppLogger.logger set, output falls back to
                // android.util.Log at Log.DEBUG.
                if (AppLogger.level <= level) {
                    val logger = AppLogger.logger
                    if (logger != null) {
                        if (logger.minLevel <= level) {
                            val message = "theme setting = " + theme
                            logger.sink.log(level, tag, message)
                        }
                    } else {
                        Log.println(Log.DEBUG, tag, "theme setting = " + theme)
                    }
                }
                (target as ThemeManager).theme = theme
            }

            15 -> {
                // false values are ignored; only true pushes a Unit into reloadRequests.
                if (arg as Boolean) {
                    (target as ReloadViewModel).reloadRequests.onNext(Unit)
                }
            }

            16 -> {
                // Any session event clears the whole cache; the event's content is never
                // inspected.
                arg as SessionEvent
                (target as ResultCache).entries.clear()
            }

            17 -> {
                val info = arg as CallInfo
                val monitor = target as CallInfoMonitor
                val logger = monitor.logger
                val tag = CallInfoMonitor.TAG
                val level = LogLevel.Verbose
                if (logger.minLevel <= level) {
                    val message = "info - " + info
                    logger.sink.log(level, tag, message)
                }
                // The info is stored whether or not the Verbose line was logged.
                monitor.info = info
            }

            18 -> {
                val e = arg as Throwable
                val logger = (target as SipCallManager).logger
                val tag = SipCallManager.TAG
                val level = LogLevel.Error
                if (logger.minLevel <= level) {
                    val message = formatErrorMessage(e, "Incoming SIP call failed", true)
                    logger.sink.log(level, tag, message)
                }
            }

            19 -> {
                val config = arg as EngineConfig
                val logger = (target as EngineConfigProvider).logger
                val tag = EngineConfigProvider.TAG
                val level = LogLevel.Verbose
                if (logger.minLevel <= level) {
                    val message = "engine config - " + config
                    logger.sink.log(level, tag, message)
                }
            }

            20 -> {
                val e = arg as Throwable
                // The logger is fetched through the ScopedProvider each time an error arrives,
                // instead of being held by this handler.
                val logger = (((target as DownloadWorker).lazyLogger as app.di.ScopedProvider).get()) as Logger
                val tag = DownloadWorker.TAG
                val level = LogLevel.Error
                if (logger.minLevel <= level) {
                    val message = formatErrorMessage(e, "move file - failed", false)
                    logger.sink.log(level, tag, message)
                }
            }

            21 -> {
                arg as Disposable
                val controller = target as OrientationController
                val level = LogLevel.Info
                // This uses the same two-stage gate as the theme branch: first the global level,
                // then the logger's own minLevel, with android.util.Log at INFO when no logger is
                // set.
                if (AppLogger.level <= level) {
                    val logger = AppLogger.logger
                    val tag = OrientationController.TAG
                    if (logger != null) {
                        if (logger.minLevel <= level) {
                            logger.sink.log(level, tag, "Enabling orientation listener")
                        }
                    } else {
                        Log.println(Log.INFO, tag, "Enabling orientation listener")
                    }
                }
                // The message is logged even when the controller is unavailable; only enabling the
                // listener depends on isAvailable.
                if (controller.isAvailable()) {
                    controller.listener.enable()
                }
            }

            22 -> {
                val e = arg as Throwable
                val logger = (target as TempDirManager).logger
                val tag = TempDirManager.TAG
                val level = LogLevel.Error
                if (logger.minLevel <= level) {
                    // The message names DirectoryType.Share inside backticks, whatever the error
                    // was.
                    val message = formatErrorMessage(e, "failed to get directory `" + DirectoryType.Share + "`", true)
                    logger.sink.log(level, tag, message)
                }
            }

            23 -> {
                // true binds and false unbinds. The sipServiceBound flag turns repeats into
                // no-ops, so true, true, false binds once and unbinds once.
                val bind = arg as Boolean
                val service = target as TcService
                if (bind) {
                    val tag = TcService.TAG
                    try {
                        if (!service.sipServiceBound) {
                            val logger = service.logger
                            val level = LogLevel.Info
                            if (logger.minLevel <= level) {
                                logger.sink.log(level, tag, "bind SipService")
                            }
                            val intent = Intent(service.applicationContext, SipService::class.java)
                            service.bindService(intent, service.dummyConnection, Context.BIND_AUTO_CREATE)
                            // The flag is set only after bindService returns without throwing. A
                            // failed bind leaves it false, so the next true tries again.
                            service.sipServiceBound = true
                        }
                    } catch (e: Exception) {
                        val logger = service.logger
                        val level = LogLevel.Error
                        if (logger.minLevel <= level) {
                            val message = formatErrorMessage(e, "bind failed", false)
                            logger.sink.log(level, tag, message)
                        }
                    }
                } else {
                    val tag = TcService.TAG
                    try {
                        if (service.sipServiceBound) {
                            val logger = service.logger
                            val level = LogLevel.Info
                            if (logger.minLevel <= level) {
                                logger.sink.log(level, tag, "unbind SipService")
                            }
                            service.unbindService(service.dummyConnection)
                            // The flag is cleared only after unbindService succeeds. A failed
                            // unbind keeps it true, so a later false retries.
                            service.sipServiceBound = false
                        }
                    } catch (e: Exception) {
                        val logger = service.logger
                        val level = LogLevel.Error
                        if (logger.minLevel <= level) {
                            val message = formatErrorMessage(e, "unbind failed", false)
                            logger.sink.log(level, tag, message)
                        }
                    }
                }
            }

            24 -> {
                if (arg as Boolean) {
                    // Only a true value reopens the controller's current screen.
                    ScreenUtils.reopen((target as ScreenController).screen)
                }
            }

            25 -> {
                val e = arg as Throwable
                val logger = (target as VoicemailService).logger
                val tag = VoicemailService.TAG
                val level = LogLevel.Error
                if (logger.minLevel <= level) {
                    val message = formatErrorMessage(e, "Failed to resolve contacts for vmail box", false)
                    logger.sink.log(level, tag, message)
                }
            }

            26 -> {
                val error = arg as CertificateError?
                val tag = (target as CertificateVerifier).tag
                val level = LogLevel.Error
                if (AppLogger.level <= level) {
                    val logger = AppLogger.logger
                    if (logger != null) {
                        if (logger.minLevel <= level) {
                            // A null error is concatenated as the text null here as well.
                            val message = "verification failure - " + error
                            logger.sink.log(level, tag, message)
                        }
                    } else {
                        // A null error is printed as the text null.
                        Log.println(Log.ERROR, tag, "verification failure - " + error)
                    }
                }
            }

            27 -> {
                val e = arg as Throwable
                val logger = (target as ApiClient).logger
                val tag = ApiClient.TAG
                val level = LogLevel.Error
                if (logger.minLevel <= level) {
                    val message = formatErrorMessage(e, "request failed", false)
                    logger.sink.log(level, tag, message)
                }
            }

            28 -> {
                val result: Releasable = arg as FileDownload
                // The download result is released first. The call is then marked completed only if
                // the reference currently holds one; with an empty reference only the release
                // happens.
                result.release()
                val call = (target as AtomicReference<*>).get() as ApiCall?
                if (call != null) {
                    call.completed = true
                }
            }

            else -> {
                // An empty Optional is forwarded just like a present one.
                val optional = arg as Optional<*>
                // The double cast means target must be a StateRepository; the value goes unchanged
                // into its store's relay.
                val repository = (target as StateSource) as StateRepository
                val store = repository.store
                store.relay.onNext(optional)
            }
        }
    }
}
