/*
 * Runs one of seven kinds of work picked by taskType, with the three slots holding that work's
 * inputs. The secondary constructors fix the type and the slot order; types 2 and 4 are reached
 * only through the primary constructor. The kinds are starting a view animation, scheduling a
 * runnable, updating WorkManager constraint proxy components, starting a processor, acknowledging
 * a cloud message and building and sending a logging event; any other type calls a callable and
 * posts its result to a handler.
 */
package app.rx2

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.text.TextUtils
import android.view.View
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryChargingProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.NetworkStateProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.StorageNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver
import com.google.android.gms.cloudmessaging.CloudMessage
import app.util.ArrayBackedList
import app.util.BaseList
import app.util.EventLogger
import app.util.LogEventType
import app.util.StaticConfig
import app.util.StoreRecord
import app.conference.schedule.ContactSyncProcessor
import app.dispatch3.SwitchDispatcher
import app.listeners.ListenerRelay
import app.upload.Processor
import app.upload.WorkToken
import binding.QueueManagementBinding
import callbacks.Callback
import scheduling.TaskScheduler
import subscriptions.Subscription
import tasks.CountDownListener
import taskutil.TaskResults
import worklog.WorkLog
import workutil.PackageComponents
import workutil.PostedTask
import localecompat.ConfigLocales
import localecompat.LocaleListWrapper
import localecompat.PlatformLocales
import langutil.LanguageTags
import calls.ResultCallable
import java.util.Arrays
import java.util.concurrent.CountDownLatch

/**
 * Runnable whose work is selected by [taskType]; each constructor fills the three slots for one kind of work.
 */
class BackgroundTask(
    @JvmField var first: Any?,
    @JvmField var second: Any?,
    @JvmField var third: Any?,
    @JvmField val taskType: Int
) : Runnable {

    /**
     * Type 6 has no branch of its own and runs the fallback.
     */
    constructor() : this(null, null, null, 6)

    constructor(logger: EventLogger?, event: ContactSyncProcessor?, s: String?) : this(logger, event, s, 5)

    constructor(processor: Processor, token: WorkToken?, dispatcher: SwitchDispatcher?) : this(processor, token, dispatcher, 3)

    /**
     * Stores the callback first and the scheduler third, matching the casts in branch 1 rather
     * than the parameter order.
     */
    constructor(scheduler: TaskScheduler?, callback: Callback?, runnable: Runnable?) : this(callback, runnable, scheduler, 1)

    /**
     * Keeps the view, dispatcher and animator in the slots branch 0 reads.
     */
    constructor(view: View?, connectionEvent: ConnectionEvent?, dispatcher: SwitchDispatcher?, animator: ValueAnimator?) : this(view, dispatcher, animator, 0)

    override fun run() {
        when (taskType) {
            0 -> {
                // The dispatcher is notified for the view before the animator is started.
                ViewAnimationHelper.dispatchStart(first as View?, second as SwitchDispatcher?)
                (third as ValueAnimator).start()
            }

            1 -> {
                // The handle returned by scheduling the runnable is attached to the callback.
                val disposable = (third as TaskScheduler).schedule(second as Runnable?)
                val callback = first as Callback
                Subscription.attach(callback, disposable)
            }

            2 -> {
                // Branch 2 expects the intent in the first slot, the context in the second and the
                // receiver's pending result in the third; each proxy flag defaults to false when
                // its extra is missing.
                val result = third as BroadcastReceiver.PendingResult
                val context = second as Context?
                val intent = first as Intent
                try {
                    val booleanExtra =
                        intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val booleanExtra2 =
                        intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                    val booleanExtra3 =
                        intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val booleanExtra4 =
                        intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                    val sb = StringBuilder()
                    sb.append("Updating proxies: (BatteryNotLowProxy (")
                    sb.append(booleanExtra)
                    sb.append("), BatteryChargingProxy (")
                    sb.append(booleanExtra2)
                    sb.append("), StorageNotLowProxy (")
                    sb.append(booleanExtra3)
                    sb.append("), NetworkStateProxy (")
                    sb.append(booleanExtra4)
                    sb.append("), ")
                    WorkLog.get()
                        .log(ConstraintProxyUpdateReceiver.TAG, sb.toString())
                    // Each proxy receiver component is enabled or disabled to match its flag, in
                    // the same order as the log line.
                    PackageComponents.setComponentEnabled(
                        context,
                        BatteryNotLowProxy::class.java,
                        booleanExtra
                    )
                    PackageComponents.setComponentEnabled(
                        context,
                        BatteryChargingProxy::class.java,
                        booleanExtra2
                    )
                    PackageComponents.setComponentEnabled(
                        context,
                        StorageNotLowProxy::class.java,
                        booleanExtra3
                    )
                    PackageComponents.setComponentEnabled(
                        context,
                        NetworkStateProxy::class.java,
                        booleanExtra4
                    )
                } finally {
                    // A pending result from an asynchronous broadcast must be finished, so finish
                    // runs in finally even if logging or a component update throws.
                    result.finish()
                }
            }

            3 -> {
                // Branch 3 passes the token and dispatcher, either possibly null, straight to the
                // processor's start.
                val token = second as WorkToken?
                val dispatcher = third as SwitchDispatcher?
                (first as Processor).start(
                    token,
                    dispatcher
                )
            }

            4 -> {
                // Branch 4 takes a context in the first slot, the message in the second and a
                // latch in the third.
                val message = second as CloudMessage

                val task =
                    if (TextUtils.isEmpty(message.getMessageId())) { // No message id: complete immediately
                        TaskResults.ofResult(null)
                    } else {
                        val bundle = Bundle()
                        // The bundle carries the message id, a product id only when the message
                        // has one, and the supports_message_handled flag set to true.
                        bundle.putString("google.message_id", message.getMessageId())
                        val productId = message.zza()
                        if (productId != null) {
                            bundle.putInt("google.product_id", productId)
                        }
                        bundle.putBoolean("supports_message_handled", true)
                        val rpc = com.google.android.gms.cloudmessaging.n_2.e(first as Context?)
                        val requestId = synchronized(rpc) {
                            rpc.i_2++
                        }
                        val request = com.google.android.gms.cloudmessaging.m_2(
                            requestId,
                            2,
                            bundle,
                            0
                        )
                        rpc.f(request)
                    }
                // Either task, the immediate one or the one from the request, gets the same
                // listener built from the latch.
                val executor = com.google.android.gms.cloudmessaging.i.V
                val latch = third as CountDownLatch?
                task.addListener(executor, CountDownListener(latch))
            }

            5 -> {
                // Branch 5 expects the logger, the sync processor whose payload carries the store
                // record, and a tag string.
                val logger = first as EventLogger
                val event = second as ContactSyncProcessor
                val eventType = LogEventType.INPUT_IMAGE_CONSTRUCTION
                val s = third as String?

                val payload = event.payload as PayloadHolder
                payload.helper = eventType
                // The label is "NA" unless a store record is present with a non-empty customer
                // email, in which case it is that email.
                var label = "NA"
                val store = payload.store as StoreRecord?
                if (store != null) {
                    val configValue = StaticConfig.value
                    label = store.customerEmail ?: ""
                    if (label.isEmpty()) {
                        label = "NA"
                    }
                }

                val binding = QueueManagementBinding()
                binding.appId = logger.appId
                binding.appVersion = logger.appVersion
                // Language tags of the system locales, built once and cached on EventLogger
                val languages = synchronized(EventLogger::class.java) {
                    // The tags are built only while the cache is null; later runs reuse the same
                    // list even if the system locales change.
                    var cached = EventLogger.cachedLanguages
                    if (cached == null) {
                        // Reads the locales of the system configuration, not those of the app's
                        // own resources.
                        val list: LocaleList = ConfigLocales.getLocales(Resources.getSystem().configuration)
                        val wrapper = LocaleListWrapper(PlatformLocales(list))
                        var tags = arrayOfNulls<Any>(4)
                        var count = 0
                        var index = 0
                        while (index < wrapper.size()) {
                            val locale = wrapper.impl.localeList.get(index)
                            val checker = LanguageTags.CHECKER
                            val tag = locale.toLanguageTag()
                            val needed = count + 1
                            val length = tags.size
                            // The tag array grows by half plus one, e.g. from 4 to 7 when a fifth
                            // locale arrives; a negative length from overflow is clamped to
                            // Int.MAX_VALUE.
                            if (length < needed) {
                                var newLength = length + (length shr 1) + 1
                                if (newLength < needed) {
                                    val highestOneBit = Integer.highestOneBit(count)
                                    newLength = highestOneBit + highestOneBit
                                }
                                if (newLength < 0) {
                                    newLength = Int.MAX_VALUE
                                }
                                tags = Arrays.copyOf(tags, newLength)
                            }
                            tags[count] = tag
                            index++
                            count = needed
                        }
                        val cursor = BaseList.EMPTY_CURSOR
                        // No locales yield the shared empty list; otherwise the list wraps the
                        // first count slots of the array.
                        cached = if (count == 0) ArrayBackedList.EMPTY else ArrayBackedList(count, tags)
                        EventLogger.cachedLanguages = cached
                    }
                    cached
                }
                binding.languages = languages
                binding.enabled = true
                binding.label = label
                binding.tag = s
                // The version comes from versionTask when it already has a value, otherwise from
                // versionSource.
                binding.version = if (logger.versionTask.hasValue()) logger.versionTask.value() as String else logger.versionSource.get()
                binding.level = 10
                binding.options = logger.options
                // The binding is set on the event before transport.send, so the sent event carries
                // it.
                event.state = binding

                logger.transport.send(event)
            }

            else -> {
                // The fallback expects a callable in the first slot, a listener relay in the
                // second and a handler in the third.
                var result: Any? = null

                try {
                    val rxResult = first as ResultCallable
                    result = rxResult.call()
                } catch (e: Exception) {
                    // a failed call is posted with a null result
                }

                val listener = second as ListenerRelay?
                val uiHandler = third as Handler
                // The result is delivered on the handler's thread rather than on the thread that
                // ran this task; the listener may be null.
                uiHandler.post(PostedTask(listener, result, false, 17))
            }
        }
    }
}
