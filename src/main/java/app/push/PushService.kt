package app.push

import android.content.Context
import android.os.Handler
import app.call2.CallManager
import app.notifications.ChatMessage
import app.shared.formatErrorMessage
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import contactsource.ContactLookup
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import app.callflow.PushTokenScheduler
import app.call2.Telephony
import app.call2.PhoneNumberNormalizer
import app.call2.TelephonyRegistrar
import app.contacts2.PhoneContactsLookup
import app.dispatch4.FeatureRegistry
import kotlin.time.DurationUnit
import app.notifications.NotificationCoordinator
import app.duration.DurationConverter
import io.reactivex.rxjava3.subjects.PublishSubject
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts

class PushService(
    val context: Context,
    val profileRegistry: ProfileRegistry,
    val fcmTokenUpdater: PushTokenScheduler,
    val notificationManager: NotificationCoordinator,
    val telephony: Telephony,
    val contactsService: PhoneContactsLookup,
    val telephonyRegistrationManager: TelephonyRegistrar,
    val featureRegistry: FeatureRegistry,
    val numberSanitizer: PhoneNumberNormalizer,
    val schedulers: SchedulerProvider,
    val asserts: Asserts,
    val log: Logger,
) {



    /**
     * Handler bound to the application's main looper.
     */
    val handler: Handler = Handler(context.mainLooper)

    /** The feature switches, under the name the standby-bucket task reads. */
    val featureFlags: FeatureRegistry get() = featureRegistry
    val requests: PublishSubject<Any> = PublishSubject.create()

    init {





        // Every request published on requests goes through PushRequestFunction below.
        val group = requests.toFlowable(BackpressureStrategy.BUFFER)
        val mapper = PushRequestFunction(this, 0)
        // Checks that the maxConcurrency value of 1 is positive.


        // An error from the stream is logged; it ends the subscription.
        group.flatMapCompletable(mapper, false, 1).subscribe({}, { e -> log.e(TAG) { e.formatErrorMessage("push request failed", false) } })
    }

    /**
     * Places the call a "call start" PUSH announces: the server holds the call and the app
     * fetches it with a call that replaces it, shown as incoming.
     */
    val callFactory = PushCallFactory()

    inner class PushCallFactory {
        fun makeOutgoingCall(
            localLid: Int?,
            replaces: String,
            displayName: String,
            imageUrl: String?,
            remoteNumber: String,
        ): Any {
            val image = if (imageUrl.isNullOrEmpty()) UserImageData.AnonymousPerson
            else UserImageData(DrawableEntity.Uri(imageUrl), "")
            return (telephony as CallManager).makeCall(remoteNumber, displayName, image, replaces, localLid)
        }
    }

    /**
     * Waits until the SIP line is registered; the call is placed only then.
     */
    fun awaitRegistration(registration: Observable<Boolean>): Completable =
        registration.filter { it }.firstOrError().ignoreElement()
            .timeout(REGISTRATION_TIMEOUT_SECONDS, TimeUnit.SECONDS)

    /**
     * Handles one parsed PUSH event for the profile it was sent to: a call start places the
     * call, a call stop ends the ringing call, a missed call and a chat message post their
     * notifications, and every event brings the PUSH subscription up to date. Events for a
     * profile that is not on this device are dropped.
     */
    fun processAction(event: PushEvent): Completable = Completable.defer {
        val subscription = event.subscriptionData
        val profile = profileRegistry.findProfileByGuid(subscription.instanceId)
        if (profile == null) {
            log.w(TAG) { "Received a message for an unknown profile, instance=${subscription.instanceId}" }
            Completable.complete()
        } else {
            val handled: Completable = when (event) {
                is Call2 -> handleCall(event)
                is MissedCall -> handleMissedCall(profile.key, event)
                is Chat -> handleChat(event)
                else -> handleSubscriptionUpdate()
            }
            handled
        }
    }

    private fun handleCall(call: Call2): Completable {
        log.v(TAG) { "handleCall - $call" }
        return when (call.reason) {
            CallReason.Start -> Completable.defer {
                val person = call.person
                CallMakerSupplier(this, call.localConnectionId, call.replaces, person.name, person.number, person.photo)
                    .get() as CompletableSource
            }
                .doOnError { e -> log.e(TAG) { e.formatErrorMessage("Failed to create a call", false) } }
            CallReason.Stop -> Completable.fromAction(CallStopTask(this, call.replaces, 0)::run)
                .doOnComplete(CallStopTask(this, call.replaces, 1)::run)
                .doOnError { e -> log.e(TAG) { e.formatErrorMessage("failed to stop call with replaces ${call.replaces}", false) } }
                .subscribeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun handleMissedCall(profileKey: String, missedCall: MissedCall): Completable = Completable.fromAction {
        val person = missedCall.person
        val notification = app.notifications.MissedCall(
            profileKey,
            person.number,
            person.name,
            person.photo,
            missedCall.timestamp,
        )
        log.v(TAG) { "handleMissedCall - notification $notification" }
        handler.post { notificationManager.missedCallsSubject.onNext(notification) }
    }

    private fun handleChat(chat: Chat): Completable = Completable.fromAction {
        val file = chat.file
        if (chat.text.isEmpty() && file == null) {
            log.w(TAG) { "chat notification has neither text nor file" }
        } else {
            val person = chat.person
            val message = ChatMessage(
                chat.conversationId,
                chat.messageId,
                person.number,
                person.name,
                person.photo,
                chat.text,
                file?.previewUrl ?: "",
            )
            log.v(TAG) { "handleChat - notification $message" }
            handler.post { notificationManager.chatsSubject.onNext(message) }
        }
    }

    /**
     * A bare subscription update asks for the PUSH subscription to be sent again.
     */
    private fun handleSubscriptionUpdate(): Completable = Completable.fromAction {
        log.v(TAG) { "handleSubscriptionUpdate" }
        handler.post { fcmTokenUpdater.schedulePushSubscribeOnce() }
    }

    /**
     * A new PUSH token from the messaging service: the subscription is sent again with it.
     */
    fun onRefreshToken(token: String) {
        log.i(TAG) { "PUSH token is refreshed" }
        if (token.isNotEmpty()) {
            fcmTokenUpdater.schedulePushSubscribeOnce()
        }
    }

    /** The logger under the name the dispatch arms read. */
    val logger: Logger get() = log

    /** The number normalizer, whose filter and address rule the older push flow dials with. */
    val dialSettings: PhoneNumberNormalizer get() = numberSanitizer

    /** The PUSH token updater under the name the older push flow's unsubscribe reads. */
    val tokenScheduler: PushTokenScheduler get() = fcmTokenUpdater

    /** The phone's address book as the older push flow looks a missed caller up in it. */
    val contactLookup: ContactLookup = object : ContactLookup {
        override fun findByNumber(number: String): Single<Any> = contactsService.lookupByNumber(number)
    }

    companion object {
        val TAG: String = "Dialer." + "Push"




        /**
         * 4500 ms converted to the Duration2 long form.
         */
        val timeout: Long = DurationConverter.toDuration(4500, DurationUnit.MILLISECONDS)

        /** The wait before a PUSH stop-call runs: the 4500 ms [timeout]. */
        val STOP_CALL_DELAY: Long get() = timeout

        const val REGISTRATION_TIMEOUT_SECONDS = 30L
    }
}
