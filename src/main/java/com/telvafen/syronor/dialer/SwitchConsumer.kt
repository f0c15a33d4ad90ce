/*
 * Lets many RxJava subscriptions share one Consumer class: each instance holds an integer case and
 * an owner object, and accept hands both with the emitted value to a companion dispatcher. The
 * dispatcher casts owner and value to the types its case expects and runs that case's handler,
 * such as logging a stream failure, toggling view visibility, selecting an outbound rule, starting
 * a ringtone, switching foreground mode or filling a cache. No state is kept between calls beyond
 * what the owners hold. A caseId must be paired with an owner of the matching type, otherwise the
 * first emitted value fails with a ClassCastException.
 */
package com.telvafen.syronor.dialer

import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.jakewharton.rxbinding4.widget.AdapterViewItemSelectionEvent
import com.jakewharton.rxbinding4.widget.AdapterViewSelectionEvent
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import app.blf.BlfService
import app.chat2.ChatAdapter
import app.chat2.ChatsService
import app.chat.cache.CacheKey
import app.chat.cache.CachedChat
import app.chat.cache.ChatMessagesCache
import app.chatlist.ChatListBinder
import com.telvafen.syronor.App
import com.telvafen.syronor.R
import com.telvafen.syronor.SilentActivity
import com.telvafen.syronor.SipService
import app.desktop.logTag
import com.telvafen.syronor.app.BootCompletedReceiver
import com.telvafen.syronor.callhistory.CallHistoryManager
import com.telvafen.syronor.chats.upload.FileUploadWorker
import com.telvafen.util.LocalizedException
import com.telvafen.widget.SearchInput
import app.dispatch4.ErrorDialogs
import app.dispatch2.post
import app.dispatch4.Feature2 as Feature
import app.desktop.AppLog
import app.desktop.ForegroundCallTracker
import core.Redaction as LogSuffix
import core.MAIN_SCREEN_TAG
import app.desktop.MainScreenVm
import app.desktop.MediaErrorListener
import app.desktop.MediaResetOnCompletion
import app.desktop.MediaStartOnPrepared
import app.desktop.Profile
import app.desktop.pbxUpdateWarningAccepted
import app.desktop.Ringer
import app.assistant.ForegroundState
import app.callhistory.CallHistoryPresenter
import app.result.QrAnalyzer
import refresh.Refreshable
import app.conference.schedule.ScheduleFormState
import app.conference.schedule.SchedulePresenter
import app.selection.SelectionTrackerCleaner
import app.telephony.lifecycle.CompositeInitable
import app.call2.AudioRouter
import app.call2.DidRuleInfo
import app.call2.OngoingCallsState
import app.shared.formatErrorMessage as describeError
import app.media2.ChatVideoViewModel
import java.util.Locale
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer that runs the handler selected by [caseId] against its owner [context].
 */
class SwitchConsumer<T : Any>(val caseId: Int, val context: Any) : Consumer<T> {

    /**
     * Every case casts context and value unchecked, so the emitted type must match what the case
     * expects; generic casts such as Pair or List are not checked element by element.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> accept(caseId: Int, context: Any, value: T) {
            when (caseId) {
                0 -> (context as CurrentCallViewModel).run {
                    // The stream error is reported as an assertion failure with the throwable as
                    // cause, not just logged.
                    asserts.assertFailWithCause(CurrentCallViewModel.TAG, "Failed to activate the call selected as current", value as Throwable)
                }
                1 -> (context as DialerPresenter).run {
                    val cause = value as Throwable
                    val formatArgs = emptyArray<Any>()
                    // Spreading an empty array passes no format arguments, so the string resource
                    // is used as-is.
                    val localizedText = this.context.getString(R.string.err_transfer_commit, *formatArgs)
                    // The configuration is copied before setLocale so that the presenter's own
                    // resources keep their locale.
                    val configuration = Configuration(this.context.resources.configuration)
                    configuration.setLocale(Locale.US)
                    // the English text is resolved as well but not used further
                    this.context.createConfigurationContext(configuration).getString(R.string.err_transfer_commit, *formatArgs)
                    // The user-facing localized text and an English detail with the cause's
                    // message travel together in one exception posted to transferErrors.
                    transferErrors.post(LocalizedException(localizedText, "committing attendant transfer failed - ${cause.message}", cause))
                }
                2 -> (context as KeypadFragmentViewModel).run {
                    log.error(KeypadFragmentViewModel.TAG) { describeError(value as Throwable, "resolution failed", false) }
                }
                3 -> (context as NoCallsDialerView).run {
                    // Exactly one of the two views is visible: true shows the profile layout and
                    // hides the no-profile message, false does the reverse.
                    binding.ltHasProfileNoCalls.visibility = if (value as Boolean) View.VISIBLE else View.GONE
                    binding.msgNoProfile.visibility = if (!value) View.VISIBLE else View.GONE
                }
                4 -> (context as OutboundRuleSelector).run {
                    // The value pairs the spinner event with the full rule list, so the currently
                    // selected rule can be compared with the new choice.
                    val (source, allRules) = value as Pair<AdapterViewSelectionEvent, List<DidRuleInfo>>
                    // Only item selections act; any other selection event, such as nothing
                    // selected, is ignored.
                    if (source is AdapterViewItemSelectionEvent) {
                        rulesAdapter.getItem(source.position)?.let { selectedItem ->
                            val previousRule = allRules.firstOrNull { it.isSelected }

                            // The loading placeholder is compared by identity and never selected;
                            // a real item is selected only when its id differs from the flagged
                            // rule, e.g. picking id 3 while id 3 is already selected does nothing,
                            // while picking id 4 selects it.
                            if (selectedItem !== OutboundRuleSelector.LOADING_RULE && (previousRule == null || selectedItem.id != previousRule.id)) {
                                outboundRulesService.selectRule(selectedItem)
                            }
                        }
                    }
                }
                5 -> (context as QrAnalyzer).run {
                    log.verbose(QrAnalyzer.TAG) { "got urls" + LogSuffix.value() }
                }
                6 -> (context as AudioRouter).run {
                    log.debug(AudioRouter.TAG) { "desiredDeviceStream = $value" }
                }
                7 -> (context as App).run {
                    asserts.assertFailWithCause(App.TAG, "Rx subscription failed unexpectedly", value as Throwable)
                }
                8 -> (context as MainScreenVm).run {
                    (value as Optional<Profile>).getOrNull()?.edit { pbxUpdateWarningAccepted = true }
                    log.debug(MAIN_SCREEN_TAG) { "Accepted the PBX update warning" }
                }
                // Here context is logged as the ringtone type itself, so any object may be passed
                // and nothing is cast.
                9 -> context.run {
                    AppLog.verbose(Ringer.TAG) { "ringtoneType=$this, ringtone=$value" }
                }
                10 -> (context as Ringer).run {
                    val ringtoneUri = value as Uri
                    // With RingtoneLoop enabled the ringtone plays through RingtoneManager with
                    // looping; otherwise a MediaPlayer is prepared asynchronously.
                    val loopRingtone = featureRegistry.isEnabled(Feature.RingtoneLoop)

                    if (loopRingtone) {
                        // The Ringtone is kept in the ringer's field so it can be reached after
                        // this call; a null result from RingtoneManager plays nothing.
                        ringtone = RingtoneManager.getRingtone(this.context, ringtoneUri)
                        ringtone?.let {
                            it.setLooping(true)
                            it.play()
                        }
                    } else {
                        try {
                            // An existing player is reset for reuse instead of creating a second
                            // one; only a missing player is created.
                            mediaPlayer.let { mp ->
                                if (mp == null) mediaPlayer = MediaPlayer()
                                else mp.reset()
                            }

                            mediaPlayer?.let { mediaPlayer ->
                                mediaPlayer.setOnPreparedListener(MediaStartOnPrepared(mediaPlayer))
                                mediaPlayer.setOnCompletionListener(MediaResetOnCompletion(mediaPlayer))
                                mediaPlayer.setOnErrorListener(MediaErrorListener(0))
                                mediaPlayer.setDataSource(this.context, ringtoneUri)
                                // Ringtone usage with the legacy ring stream routes playback by
                                // ring volume rather than media volume.
                                mediaPlayer.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).setLegacyStreamType(AudioManager.STREAM_RING).build())
                                mediaPlayer.isLooping = true
                                mediaPlayer.prepareAsync()
                            }
                        } catch (e: Throwable) {
                            AppLog.error(Ringer.TAG) { describeError(e, "startMediaPlayer", false) }
                            // Only a data-source failure shows the toast, using the application
                            // context; every other error is only logged.
                            if (e.message?.contains("setDataSource failed") == true) {
                                val text = this.context.applicationContext.getString(R.string.add_sound_error)
                                Toast.makeText(this.context.applicationContext, text, Toast.LENGTH_LONG).show()
                            }
                            // The player is reset after any failure so the next attempt starts
                            // from a clean state.
                            mediaPlayer?.reset()
                        }
                    }
                }
                11 -> (context as ForegroundCallTracker).run {
                    val (previous, current) = value as Pair<Pair<ForegroundState, OngoingCallsState>?, Pair<ForegroundState, OngoingCallsState>>

                    // With no previous emission the prior state counts as background with no
                    // calls, so hadCallsInForeground is false.
                    val (prevFgState, prevCallsState) = previous
                            ?: Pair(ForegroundState.BACKGROUND, OngoingCallsState.EMPTY)
                    val (fgState, callsState) = current

                    val hadCallsInForeground =
                            prevCallsState.hasOngoing && prevFgState == ForegroundState.FOREGROUND
                    val hasCallsInBackground = callsState.hasOngoing && fgState == ForegroundState.BACKGROUND
                    AppLog.verbose(ForegroundCallTracker.TAG) { "previous = $prevCallsState $prevFgState, current = $callsState $fgState; hadCallsInForeground = $hadCallsInForeground, hasCallsInBackground = $hasCallsInBackground" }
                    // E.g. previous null and current (BACKGROUND, ongoing) gives had=false,
                    // has=true, so foreground mode turns on; previous (FOREGROUND, ongoing) with
                    // that same current gives had=true, and since calls are still ongoing neither
                    // branch runs. Foreground mode turns off only once no call is ongoing.
                    if (hasCallsInBackground && !hadCallsInForeground) {
                        setForegroundMode(true)
                    } else if (!callsState.hasOngoing) {
                        setForegroundMode(false)
                    }
                }
                12 -> (context as SilentActivity).run {
                    log.error(logTag) { describeError(value as Throwable, "failed to update shortcuts", false) }
                }
                13 -> (context as SipService).run {
                    log.error(SipService.logTag) { describeError(value as Throwable, "Failed to fetch the contact image", false) }
                }
                // The emitted value is ignored; any emission triggers a refresh.
                14 -> (context as Refreshable).refresh()
                15 -> (context as BootCompletedReceiver).run {
                    log.error(BootCompletedReceiver.TAG) { describeError(value as Throwable, "this stream should not fail", true) }
                }
                16 -> (context as CompositeInitable).run {
                    // The value toggles the composite: true starts it, false stops it.
                    if (value as Boolean) start() else stop()
                }
                17 -> (context as BlfService).run {
                    log.error(BlfService.TAG) { describeError(value as Throwable, "Failed to parse BLF", false) }
                }
                18 -> (context as CallHistoryManager).run {
                    log.error(CallHistoryManager.TAG) { describeError(value as Throwable, "failed to get a page of call history", false) }
                }
                19 -> (context as CallHistoryPresenter).run {
                    logger.error(logTag) { describeError(value as Throwable, "failed to reset the missed calls counter", false) }
                }
                20 -> (context as SearchInput).run {
                    val text = (value as TextViewAfterTextChangeEvent).editable
                    // A null or empty editable hides the clear button; any text shows it.
                    binding.clearButton.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                21 -> (context as SelectionTrackerCleaner).run {
                    updateEnabled(value as Boolean)
                    // The log reads enabled after updateEnabled, so it shows the state just
                    // applied.
                    logger.debug(SelectionTrackerCleaner.TAG) { "isEnabled=$enabled" }
                }
                // The value must be an Exception; a Throwable that is not one fails the cast
                // before the dialog is shown.
                22 -> ErrorDialogs.show((context as ChatListBinder).context, value as Exception)
                23 -> (context as ChatAdapter).run {
                    // Failures while clearing the image are logged here and not thrown out of
                    // accept.
                    try {
                        pictureService.clearImage(value as ImageView)
                    } catch (e: Throwable) {
                        log.error(ChatAdapter.TAG) { describeError(e, "Failed to clear the image", false) }
                    }
                }
                24 -> (context as ChatsService).run {
                    log.verbose(ChatsService.TAG) { "chat event - $value" }
                    // Each chat event is logged before the main-thread assertion, so it is
                    // recorded even when the assertion fails.
                    asserts.assertMainThread(ChatsService.TAG, "ChatInfo is expected to be created & updated on the main thread")
                }
                25 -> (context as ChatVideoViewModel).run {
                    // Only a false value pauses the player, and only while it is playing; true
                    // values are ignored.
                    if (!(value as Boolean)) {
                        // Pause errors are caught and logged so the consumer itself does not
                        // throw.
                        try {
                            if (player.isPlaying) {
                                player.pause()
                            }
                        } catch (e: Throwable) {
                            log.error(ChatVideoViewModel.TAG) { describeError(e, "failed to pause", false) }
                        }
                    }
                }
                26 -> (context as FileUploadWorker).run {
                    val error = value as Throwable
                    lazyLog.get().warn(FileUploadWorker.TAG3) { describeError(error, "Aborting file uploading", false) }
                    // The error is forwarded after logging so that whatever waits on uploadFailures
                    // sees the abort.
                    FileUploadWorker.uploadFailures.post(error)
                }
                27 -> (context as ChatMessagesCache).run {
                    value as Pair<String, CachedChat>
                    // Entries are keyed by the emitted string together with the cached chat's id.
                    val key = CacheKey(value.first, value.second.chat.id)
                    cache.entries.put(key, value.second)
                }
                28 -> (context as SchedulePresenter).run {
                    logger.error(SchedulePresenter.TAG) { describeError(value as Throwable, "failed to obtain merged participants", false) }
                }
                else -> (context as ScheduleFormState).setItems((value as List<Any>).toMutableList())
            }
        }
    }

    /**
     * Each instance always forwards with the caseId and context fixed at construction.
     */
    override fun accept(t: T) = Companion.accept(caseId, context, t)

}
