/*
 * Keeps the SIP stack running as an Android foreground service. On creation it registers itself
 * with the service-state tracker, logs whether the app is background-restricted, takes a partial
 * wake lock and a high-performance Wi-Fi lock, and subscribes to a subject that carries each start
 * intent into commandProcessor. commandProcessor then starts a NotificationLoader with the current
 * foreground notification id. updateNotification builds either a registration-status notification
 * or a call notification, goes foreground with a type mask picked by feature flags, and publishes
 * the matching ServiceState. It records the id so cancelNotification leaves that notification
 * alone, and onDestroy undoes all of this in order.
 */
package com.telvafen.syronor

import app.reactive.completable.CompletableFrom
import android.app.ActivityManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
import android.graphics.Bitmap
import android.net.wifi.WifiManager
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.content.getSystemService
import app.call2.CallManager
import app.call2.Telephony
import com.telvafen.syronor.app.SipServiceController.NotificationItem
import com.telvafen.telephony.EventsReceiver
import com.telvafen.util.asserts.Asserts
import app.desktop.BaseSipService
import app.desktop.ServiceBinder
import app.desktop.ServiceState
import app.desktop.ServiceStateTracker as SipServiceObserver
import io.reactivex.rxjava3.subjects.PublishSubject
import app.shared.plusAssign
import app.dispatch4.Feature2
import app.dispatch4.FeatureRegistry
import javax.inject.Inject
import kotlin.system.measureTimeMillis
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import network.NetworkScanner
import app.notifications.CallsNotificationFactory
import app.notifications.NotificationChannelType
import disposables.DisposableBag
import androidx.core.content.IntentCompat
import app.bitmap.ProfilePhotoService
import app.desktop.NotificationLoader
import app.notifications.ForegroundServiceManager

class SipService : BaseSipService() {

    @Inject
    lateinit var callsNotificationFactory: CallsNotificationFactory

    @Inject
    lateinit var telephony: Telephony

    @Inject
    lateinit var sipServiceObserver: SipServiceObserver

    @Inject
    lateinit var networkScanner: NetworkScanner

    @Inject
    lateinit var featureRegistry: FeatureRegistry

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var asserts: Asserts

    @Inject
    lateinit var profilePhotoService: ProfilePhotoService

    private val notificationManager: NotificationManager by lazy {
        getSystemService<NotificationManager>()!!
    }

    /**
     * Id passed to the last startForeground, or -1 when the service is not in the foreground.
     * updateNotification sets it, onDestroy resets it, and cancelNotification and commandProcessor
     * read it.
     */
    private var foregroundNotificationId = -1

    private val subs = DisposableBag()

    /**
     * Pairs each start intent with its start id. onCreate subscribes without a scheduler, so
     * commandProcessor runs on the thread that calls onNext in onStartCommand.
     */
    private val commandDispatcher = PublishSubject.create<Pair<Intent, Int>>()

    /**
     * Null when PowerManager is unavailable, so acquire and release are skipped. acquire() without
     * a timeout holds the lock until onDestroy releases it.
     */
    private val wakeLock by lazy {
        getSystemService<PowerManager>()?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, logTag)
    }

    /**
     * The high-performance mode is deprecated, hence the suppression; the lock is null when
     * WifiManager is unavailable.
     */
    private val wifiLock by lazy {
        @Suppress("DEPRECATION")
        getSystemService<WifiManager>()
            ?.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, logTag)
    }

    override fun onCreate() {
        super.onCreate()
        log.i(logTag) { "onCreate" }

        // Cleared again in onDestroy after the subscriptions are disposed.
        sipServiceObserver.setService(this)

        // measureTimeMillis returns a Long that is turned into a Duration. Only a strictly longer
        // check is reported: 4500 ms fails, 4000 ms passes.
        val elapsed = measureTimeMillis { checkIfInBackgroundRestricted() }.milliseconds
        if (elapsed > 4.seconds) {
            asserts.fail(logTag, "Checking for background restrictions took too long ($elapsed)")
        }

        log.v(logTag) { "Acquiring a Wake lock" }
        wakeLock?.acquire()

        log.v(logTag) { "Acquiring a WiFi lock" }
        wifiLock?.acquire()

        log.v(logTag) { "Locks acquiring done" }

        // Held in subs so that subs.clear() in onDestroy disposes this subscription.
        subs += commandDispatcher
            .doOnNext {
                val (data, startId) = it
                commandProcessor(data, startId)
            }
            .subscribe()
    }

    private fun commandProcessor(intent: Intent, startId: Int) {
        // The start intent carries the item to show (ForegroundServiceManager.show); once shown,
        // the notification shown before goes unless it is still the foreground one.
        val item = IntentCompat.getParcelableExtra(intent, ForegroundServiceManager.EXTRA_NOTIFICATION_ITEM, NotificationItem::class.java)
        // The foreground id is captured when the intent arrives. The loader's subscription joins
        // subs, so onDestroy disposes it too.
        subs += CompletableFrom(1, NotificationLoader(item, this, startId, foregroundNotificationId)).subscribe()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        log.i(logTag) { "onStartCommand() received start id $startId: $intent, flags: $flags, " }
        // A null intent is only logged and dispatches nothing.
        if (intent != null) {
            commandDispatcher.onNext(intent to startId)
        }
        // The system does not recreate the service after its process is killed; only a new start
        // does.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        log.i(logTag) { "onDestroy" }

        log.v(logTag) { "Releasing a Wake lock" }
        wakeLock?.release()

        log.v(logTag) { "Releasing a WiFi lock" }
        wifiLock?.release()

        log.v(logTag) { "Locks releasing done" }

        // Disposes the dispatcher subscription and any loader still running, so no notification
        // update lands after teardown.
        subs.clear()
        sipServiceObserver.setService(null)

        // Removes the foreground notification. The id is reset afterwards so that a later
        // cancelNotification call can cancel whatever id it is given.
        stopForeground(STOP_FOREGROUND_REMOVE)
        foregroundNotificationId = -1
        sipServiceObserver.displayState.onNext(ServiceState.Off)

        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        log.i(logTag) { "onBind - intent=$intent" }
        return ServiceBinder()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        log.i(logTag) { "onUnbind - intent=$intent" }
        return super.onUnbind(intent)
    }

    /**
     * Skips -1 and the current foreground id, so the notification behind startForeground is never
     * cancelled here. With foreground 5, cancelNotification(5) does nothing and
     * cancelNotification(7) cancels 7.
     */
    fun cancelNotification(notificationId: Int) {
        if (notificationId != -1) {
            if (foregroundNotificationId != notificationId) {
                log.w(logTag) { "remove custom notification" }
                notificationManager.cancel(notificationId)
            }
        }
    }

    fun updateNotification(data: NotificationItem, contactPhoto: Bitmap?) {
        log.i(logTag) { "update notification - data=$data" }

        // With no call notification in the item, a registration-status notification is built on
        // the ongoing-call channel; otherwise the factory builds the call notification.
        val notification = if (data.notification == null) {
            val registrationInfo = data.registrationInfo
            val context = callsNotificationFactory.context
            callsNotificationFactory.channels.createBuilder(NotificationChannelType.ONGOING_CALL).apply {
                setContentTitle("Acme")
                // Disabled registration shows the plain icon. When enabled, the icon is ok if
                // registered and error if not.
                val smallIcon = if (registrationInfo.enabled) {
                    if (registrationInfo.registered) {
                        R.drawable.ic_stat_notify_ok
                    } else {
                        R.drawable.ic_stat_notify_error
                    }
                } else {
                    R.drawable.ic_stat_my_notification
                }
                setSmallIcon(smallIcon)
                // The logoff action exists only while registration is enabled. It broadcasts
                // STOP_REGISTRATION_ACTION to EventsReceiver with request code 2.
                if (registrationInfo.enabled) {
                    // add disable action
                    val intent =
                        Intent(context, EventsReceiver::class.java).setAction("STOP_REGISTRATION_ACTION")
                    val broadcast = PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_IMMUTABLE)
                    addAction(
                        NotificationCompat.Action.Builder(
                            R.drawable.ic_stat_notify_error,
                            context.getString(R.string.notification_logoff_description),
                            broadcast
                        ).build()
                    )
                }
                // Registered shows the connected text; every other case, including disabled, shows
                // the outgoing text.
                val registrationStatus =
                    if (registrationInfo.registered) {
                        context.getString(R.string.notification_connected_description)
                    } else {
                        context.getString(R.string.notification_outgoing_description)
                    }
                setContentText(registrationStatus)
                // Low priority, silent, ongoing and not auto-cancelled, so the status stays in the
                // shade without making sound.
                setPriority(NotificationCompat.PRIORITY_LOW)
                setSilent(true)
                setAutoCancel(false)
                setOngoing(true)
                setCategory(NotificationCompat.CATEGORY_CALL)
                // Tapping opens DesktopFragmented and reuses an instance already on top. Request
                // code 1 keeps this PendingIntent apart from the logoff broadcast.
                val intentActivity = Intent(Intent.ACTION_MAIN, null, context, DesktopFragmented::class.java)
                intentActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                val pending = PendingIntent.getActivity(context, 1, intentActivity, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                setContentIntent(pending)
            }.build()
        } else {
            callsNotificationFactory.build(
                data.notification,
                data.attention,
                contactPhoto,
                data.mutedRingtone,
                data.silentMode,
                showOngoingCall = data.callStyleOnly
            )
        }

        // Only the first enabled flag applies; each branch calls startForeground with the same
        // notification id.
        if (featureRegistry.isEnabled(Feature2.FgsTypeBackgroundLimitations)) {
            val (flags, serviceMode) = when {
                // While talking, the mask always has PHONE_CALL and adds MICROPHONE unless
                // managedForeground is set. In both cases the state is Microphone: talking and not
                // managed gives MICROPHONE|PHONE_CALL, while managed gives PHONE_CALL alone.
                data.isTalking -> {
                    ((if (!data.managedForeground) FOREGROUND_SERVICE_TYPE_MICROPHONE else 0)
                    or FOREGROUND_SERVICE_TYPE_PHONE_CALL
                            ) to ServiceState.Microphone
                }
                data.notification != null -> {
                    FOREGROUND_SERVICE_TYPE_PHONE_CALL to ServiceState.Phone
                }
                else -> {
                    // With no call, the mask is SPECIAL_USE and the state is Idle.
                    FOREGROUND_SERVICE_TYPE_SPECIAL_USE to ServiceState.Idle
                }
            }

            log.d(logTag) { "going foreground with the type mask $flags" }

            startForeground(data.notificationId, notification, flags)
            sipServiceObserver.displayState.onNext(serviceMode)

            // Pending pickups run only under this flag, after the service is in the foreground
            // with the talking mask. The cast requires the injected Telephony to be a CallManager.
            if (data.isTalking) {
                log.v(logTag) { "Triggering pending pickups" }
                (telephony as CallManager).fulfilPendingPickups()
            }
        } else if (featureRegistry.isEnabled(Feature2.StartForegroundServiceWithType)) {
            // Any call notification gets MICROPHONE|PHONE_CALL without checking isTalking; the
            // status notification gets PHONE_CALL.
            val (flags, serviceMode) = if (data.notification != null) {
                (FOREGROUND_SERVICE_TYPE_MICROPHONE or FOREGROUND_SERVICE_TYPE_PHONE_CALL) to ServiceState.Microphone
            } else {
                FOREGROUND_SERVICE_TYPE_PHONE_CALL to ServiceState.Phone
            }

            log.d(logTag) { "going foreground with the type mask $flags" }

            startForeground(data.notificationId, notification, flags)
            sipServiceObserver.displayState.onNext(serviceMode)
        } else {
            // With neither flag, no type mask is passed and the state is always published as
            // Microphone.
            log.d(logTag) { "going foreground" }
            startForeground(data.notificationId, notification)
            sipServiceObserver.displayState.onNext(ServiceState.Microphone)
        }

        // Stored only after startForeground, so cancelNotification protects the notification that
        // is now in the foreground.
        foregroundNotificationId = data.notificationId
    }

    /**
     * Only logs. On API 26–27 it always reports not restricted, and below API 26 it logs nothing.
     */
    private fun checkIfInBackgroundRestricted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val activityManager = getSystemService<ActivityManager>()!!
            val isRestricted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                activityManager.isBackgroundRestricted
            } else {
                false
            }
            val status = if (isRestricted) "IS RESTRICTED" else "is NOT restricted"
            log.w(logTag) { "Application $status" }
        }
    }

    companion object {
        /**
         * Also names the wake and Wi-Fi locks.
         */
        private val logTag = "$AppName.SipService"
    }
}
