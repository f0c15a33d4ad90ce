/*
 * Turns chat messages and missed calls into notifications, and clears them when the profile stream
 * passes its filter. Chat messages are combined with the app state and the current screen,
 * filtered by NotificationPipeline's test and built by its chat branch; missed calls go straight
 * to its missed-call branch. Both branches zip notificationPrerequisites with a photo. Each item's
 * error is logged and swallowed, so the subscriptions made in init keep running.
 */
package app.notifications

import com.telvafen.syronor.app.AppStateObserver
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import common.SingleHelpers
import app.desktop.MainScreenVm
import app.rx.RxSchedulers as RxDefaults
import io.reactivex.rxjava3.core.Observable
import observables.SingleFromSource
import io.reactivex.rxjava3.core.Single
import app.settings.SharedPrefsStore
import da.SettingsFlows.observe as observeSettings
import app.shared.CombineObservables
import app.shared.observeRegistrationStatus
import io.reactivex.rxjava3.subjects.PublishSubject
import app.call2.CallManager as CallHandleHolder
import app.call2.Telephony
import app.tuple.TupleFactory

class NotificationCoordinator(
    val telephony: Telephony,
    val missedCallsNotifications: MissedCallNotifications,
    val chatsNotifications: ChatNotifications,
    val desktopService: MainScreenVm,
    val dataProvider: NotificationDataProvider,
    val settingsService: SharedPrefsStore,
    val log: Logger,
    profileRegistry: ProfileRegistry,
    appStateObserver: AppStateObserver
) {

    val chatsSubject = PublishSubject.create<ChatMessage>()
    val missedCallsSubject = PublishSubject.create<MissedCall>()

    /** The missed-call notifications, under the name the call history screen reads. */
    val missedCalls: MissedCallNotifications get() = missedCallsNotifications

    init {
        val screens = desktopService.currentScreen.map(CommonFunctions.unwrapField)
        // Emitting this constant ahead of the desktop screens gives the combine's screen input a
        // value from subscription on.
        val screensWithInitial = Observable.concat(Observable.just(2131362173), screens)
        // Kind 0 filters and kind 1 builds, and flatMapCompletable lets several messages run at
        // once. The pipeline swallows per-message errors, so logger kind 2 sees only failures of
        // the stream itself.
        CombineObservables.combine(
            chatsSubject,
            appStateObserver.appStateView,
            screensWithInitial
        )
            .filter(
                NotificationPipeline(this, 0)
            )
            .flatMapCompletable(
                NotificationPipeline(this, 1) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.CompletableSource>
            )
            .subscribe(NoOpCompletionAction(0), NotificationErrorLogger(this, 2))
        // Kind 2 falls into the pipeline's missed-call branch, and stream failures are logged as
        // kind 4.
        missedCallsSubject
            .flatMapCompletable(
                NotificationPipeline(this, 2) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.CompletableSource>
            )
            .subscribe(NoOpCompletionAction(0), NotificationErrorLogger(this, 4))
        // A change in registration status clears all chat and missed-call notifications: signed
        // out (no active profile) passes the filter.
        profileRegistry.profileStream.map { (it as java.util.Optional<*>).isPresent }
            .filter(CommonFunctions.notBoth)
            .subscribe(
                NotificationErrorLogger(this, 0),
                RxDefaults.ON_ERROR_MISSING,
                RxDefaults.EMPTY_ACTION
            )
    }

    // A missed call from a push goes through the same pipeline as one from the server stream.
    fun showMissedCallNotification(call: MissedCall) {
        missedCallsSubject.onNext(call)
    }

    // Cancels every chat notification, then the group summary (id 10).
    fun cancelChatNotifications() {
        chatsNotifications.run {
            // With no platform manager nothing is cancelled, not even the summary.
            val nm = notificationManager ?: return
            for (notification in nm.activeNotifications) {
                // Chat ids are offset by 10 (see cancelChatNotification), so ids up to 10, such as
                // missed calls (3) and warnings (1), are not touched.
                if (notification.id <= 10) continue
                notificationManagerCompat.cancel(notification.id)
            }
            notificationManagerCompat.cancel(10)
        }
    }

    // Zips the settings and telephony streams into one value.
    fun notificationPrerequisites() = run {
        val settings = observeSettings(settingsService)
        val settingsSingle = SingleFromSource(settings)
        // Fails with a ClassCastException unless telephony is a CallManager.
        val states = (telephony as CallHandleHolder).callsStream
        val telephonySingle = SingleHelpers.toSingle(states, states)
            .map(CommonFunctions.notEmpty)
        // Built anew on each call, so once per chat message and once per missed call.
        Single.zip(settingsSingle, telephonySingle, TupleFactory.TRIPLE_FACTORY_6)
            .map(CommonFunctions.notEither)
    }

    // Cancels one chat notification, and the group summary when no chat notification is left.
    fun cancelChatNotification(id: Int) {
        val chats = chatsNotifications
        val manager = chats.notificationManagerCompat
        manager.cancel(id + 10)
        chats.notificationManager?.run {
            for (notification in activeNotifications) {
                // The summary (10) and the just-cancelled id are skipped, because the active list
                // may still show it. Any other id above 10 keeps the summary. Example: cancelling
                // 5 removes 15, and with 17 still active the summary stays.
                if (notification.id > 10 && notification.id != id + 10) return
            }
            manager.cancel(10)
        }
    }

    companion object {
        val TAG = "Callbox." + "NotificationManager"
    }
}
