package main

import android.content.Intent
import androidx.lifecycle.ViewModel
import app.desktop2.DesktopPresenter
import app.desktop2.DialerPresenter
import app.call2.TelephonyRegistrar
import app.settings.SharedPrefsStore
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.core.Observable
import app.account.SyncAccountManager
import app.call2.Telephony
import app.call2.MyPhoneTelephonyHolder
import app.call2.RequestMonitorMapper
import app.shared.ControllerObservables
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Completable
import app.chat2.ContactActions
import app.voicemail.VoicemailService
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.util.asserts.Asserts

/**
 * The launcher's (DesktopFragmented's) view model: what outlives a rotation of the screen. It
 * takes the intents the screen is resumed with, the call requests (through [callRequestProcessor])
 * and the URIs it is asked to view (through [uriHandler]), holds the launchers of the screen's
 * dialogs, and gives the drawer header's states and the one-off events the screen shows.
 */
class DesktopViewModel(
    val callRequestProcessor: DialerPresenter,
    val uriHandler: DesktopPresenter,
    val settings: SharedPrefsStore,
    val log: Logger,
    val telephonyRegistrar: TelephonyRegistrar,
    val voicemailService: VoicemailService,
    val asserts: Asserts,
    val profileRegistry: ProfileRegistry,
    val telephony: Telephony,
    val myPhoneTelephonyHolder: MyPhoneTelephonyHolder,
    val syncAccountManager: SyncAccountManager,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    init {
        // With a profile logged in, the contacts sync account is made (and synced) if it is
        // missing, and checked again on each change of the sync status.
        disposables.add((profileRegistry.observeProfiles() as Observable<Any>)
            .switchMap { ContactActions(14, syncAccountManager)(it) as Observable<Any> }
            .subscribe({}, { log.e(TAG, "sync account failed: $it") }))
    }

    /** Each intent the screen is resumed with; the same intent may come more than once. */
    val resultDispatcher: PublishRelay<Intent> = PublishRelay.create()

    /** The intents whose handling depends on whether the licence is accepted. */
    val licenseChecks: Observable<Intent> = resultDispatcher

    /** The screen came to the front again. */
    val broadcastWakeUp: PublishRelay<Unit> = PublishRelay.create()

    /** The days of quality monitoring the user chose; 0 turns it off. */
    val daysUpdates: BehaviorRelay<Int> = BehaviorRelay.create()

    /** Whether quality monitoring is on (the server's monitor has not expired), which the drawer header warns about. */
    val warnings: Observable<Boolean> = myPhoneTelephonyHolder.callStates

    /** The voicemail item of the drawer was chosen. */
    val voicemailClicks: PublishRelay<Unit> = PublishRelay.create()

    /** Whether the drawer shows the status item: only while queues can be managed. */
    val headerState: Observable<Boolean> = uriHandler.queueManagementVisible

    /** Whether the boss/secretary state is present, which the header shows. */
    val userStatus: Observable<Boolean> = uriHandler.bossSecretaryState.map { (it as java.util.Optional<*>).isPresent }

    /** Whether queues can be managed, which the header shows. */
    val queueState: Observable<Boolean> = uriHandler.queueManagementVisible

    /** Results of the actions started from the screen's dialogs; only failures are shown. */
    val dialogRequests: PublishRelay<Result<Any>> = PublishRelay.create()

    init {
        // The days of quality monitoring picked in the launcher's dialogs go to the server for the
        // user's own extension (RequestMonitorMapper); a failed request is shown (dialogRequests).
        disposables.add(daysUpdates.concatMapSingle { days ->
            ControllerObservables.observeMyInfo(myPhoneTelephonyHolder.myPhoneController).firstOrError()
                .flatMapCompletable { RequestMonitorMapper(myPhoneTelephonyHolder, days).apply(it) as Completable }
                .toSingleDefault(Result.success<Any>(Unit)).onErrorReturn { Result.failure(it) }
        }.observeOn(RxSchedulers.main).subscribe(dialogRequests))
    }

    /** Results of changing the queue status (logged in or out). */
    val navigationEvents: PublishRelay<Result<Boolean>> = PublishRelay.create()

    /** Results of turning the boss/secretary mode on or off. */
    val toastMessages: PublishRelay<Result<Boolean>> = PublishRelay.create()

    /** Asks the screen to explain how to keep the app active in the background. */
    val showKeepActiveDialog: PublishRelay<Unit> = PublishRelay.create()

    /** The notice shown when importing a file failed. */
    val fileLauncher = ResultLauncher<Any>()

    /** The dialog shown for the current call's video state. */
    val dialerLauncher = ResultLauncher<Any>()

    /** The dialog that edits the status message. */
    val selectionLauncher = ResultLauncher<Any>()

    /** The dialog that confirms turning silent mode on or off. */
    val callLauncher = ResultLauncher<Any>()

    /** Set once the about screen was opened to show the changelog, so it opens only once. */
    var changelogShown = false

    /**
     * The keep-active button: with the app kept active (registered in the background) it stops
     * that at once; otherwise it first explains what keeping active means ([showKeepActiveDialog]).
     */
    fun toggleKeepActive(active: Boolean) {
        if (active) {
            disposables.add(telephonyRegistrar.stopRegistration().subscribe({}, { log.e(TAG, "stopRegistration failed: $it") }))
        } else {
            showKeepActiveDialog.accept(Unit)
        }
    }

    /** The keep-active explanation was confirmed: keep the app registered in the background. */
    fun confirmKeepActiveDialog() {
        disposables.add(telephonyRegistrar.enableRegistration(true).subscribe({}, { log.e(TAG, "enableRegistration failed: $it") }))
    }

    /** The keep-active explanation was cancelled: nothing changes. */
    fun cancelKeepActiveDialog() {
        log.d(TAG, "keep active cancelled")
    }

    override fun onCleared() {
        disposables.clear()
        uriHandler.disposables.clear()
        super.onCleared()
    }

    companion object {
        const val TAG = "DesktopViewModel"
    }

    /** The attachment the screen was last handed to share (CallbackDispatcher kind 28); empty when none. */
    val attachmentUri: AttachmentUri = AttachmentUri()

    /** Holds the latest attachment URI; [update] replaces it. */
    class AttachmentUri {
        val value: BehaviorRelay<java.util.Optional<android.net.Uri>> = BehaviorRelay.createDefault(java.util.Optional.empty())

        fun update(uri: android.net.Uri?) = value.accept(java.util.Optional.ofNullable(uri))
    }
}
