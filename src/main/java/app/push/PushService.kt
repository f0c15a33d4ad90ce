package app.push

import android.content.Context
import android.os.Handler
import app.callflow.PushTokenScheduler
import app.call2.ItemFactory
import app.call2.PhoneNumberNormalizer
import app.call2.TelephonyRegistrar
import app.contacts2.ContactRowMarker
import app.dispatch4.FeatureRegistry
import app.duration.DurationUnit
import app.forwarding2.ForwardingCallbacks
import app.notifications.NotificationCoordinator
import app.rxflowable.StreamFlatMap
import app.rxfunctions.StreamDefaults
import app.rxutil.ObjectChecks
import app.shared.subscribeSafely
import app.util.DurationConverter
import app.viewmodel.PublishSubject
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts

class PushService(
    val context: Context,
    val profileRegistry: ProfileRegistry,
    val fcmTokenUpdater: PushTokenScheduler,
    val notificationManager: NotificationCoordinator,
    val telephony: ItemFactory,
    val contactsService: ContactRowMarker,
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
    val requests: PublishSubject<Any> = PublishSubject()

    init {





        // Every request published on requests goes through PushRequestFunction below.
        val group = requests.toStream(4)
        val mapper = PushRequestFunction(this, 0)
        // Checks that the maxConcurrency value of 1 is positive.
        ObjectChecks.verifyPositive(1, "maxConcurrency")


        // Errors from the stream are handled by ForwardingCallbacks instead of ending the
        // subscription.
        subscribeSafely(StreamFlatMap(group, mapper), ForwardingCallbacks(5, this), StreamDefaults.NONE)
    }

    companion object {
        val TAG: String = "Dialer." + "Push"




        /**
         * 4500 ms converted to the Duration2 long form.
         */
        val timeout: Long = DurationConverter.toDuration(4500, DurationUnit.MILLISECONDS)
    }
}
