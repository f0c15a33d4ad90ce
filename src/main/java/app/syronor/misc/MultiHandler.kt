/*
 * Routes many unrelated callbacks through one class: an integer discriminator picks the branch
 * that apply and the constructors take, and target holds the object that branch reads or calls
 * into. The constructors fill target from device quirks, a given quirk set or a version-specific
 * camera device wrapper. fromCharacteristics wraps dynamic-range profiles or falls back to a
 * shared default instance. apply, test and several other methods cast their input and target to
 * the types their branch expects, so a discriminator paired with the wrong target or input fails
 * with a ClassCastException.
 */
package app.syronor.misc

import app.reactive.completable.CompletableFrom
import androidx.camera.core.impl.Quirks
import common.SingleHelpers.toSingle as takeFirst
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import A6.DeferredAction
import app.rx.RxSchedulers
import androidx.camera.core.impl.utils.executor.HandlerScheduledExecutorService
import O7.CombineFunctions
import app.session.ConnectionData
import app.tasks.KeypadCallState
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.os.Handler
import android.util.Log
import androidx.camera.camera2.internal.compat.CameraDeviceAccess28
import androidx.camera.camera2.internal.compat.CameraDeviceAccessBase
import characteristics.CameraDescriptor as CameraCharacteristicsWrapper
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.media3.common.C
import androidx.media3.exoplayer.drm.DrmSession
import androidx.profileinstaller.ProfileInstallReceiver
import app.chats.data.EntriesQuery
import com.telvafen.syronor.contacts.AddContactFragment
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.contacts.search.ContactsSearchFragment
import com.telvafen.syronor.dialer.DialerModel
import com.telvafen.syronor.presence.Status
import app.desktop.DispatchConsumer as ContactCallback
import app.dispatch4.FieldVisibility
import app.dispatch4.DispatchCallable
import io.reactivex.rxjava3.core.Observable
import java.io.Serializable
import java.util.Objects
import java.util.Optional
import java.util.SortedMap
import java.util.UUID
import androidx.media3.decoder.CryptoConfig
import r.PhonePicker
import app.conference.Relay
import app.conference.schedule.ConferenceEntry
import app.conference.schedule.ConferenceView
import app.conference.schedule.IndexedAction
import app.conference.schedule.ScheduleLoader
import app.conference.schedule.load
import t.DynamicRangeDefaults
import androidx.camera.camera2.internal.compat.params.DynamicRangesCompatApi33Impl
import app.media3.AudioRenderer
import app.media3.RendererTask
import app.contacts2.CallerInfoPresenter
import app.contacts2.ConnectionMapper
import app.contacts2.ContactDetailsModelImpl
import app.contacts2.ContactEditor
import app.contacts2.ContactFieldStates
import app.contacts2.ContactMappers
import app.contacts2.ContactsLoader
import app.contacts2.EditRequest
import app.contacts2.EntriesPage
import app.contacts2.ListEntry
import app.contacts2.PrimaryMatch
import app.contacts2.ResultEntry
import app.contacts2.SearchQuery
import app.contacts2.SearchResult
import app.contacts2.source
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import u2.InstallerCallback
import app.shared.Checks
import app.shared.ResultMaybes
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import app.util.PhoneSequences
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * Shared callback: [discriminator] selects the behaviour of the constructors and of [apply],
 * and [target] holds the object that behaviour works on.
 */
open class MultiHandler(@JvmField val discriminator: Int, @JvmField var target: Any?) :
    Function<Any, Any>, Predicate<Any>, InstallerCallback {

    /**
     * The flag is ignored and target starts null, so methods that read target fail until it is
     * assigned.
     */
    constructor(discriminator: Int, flag: Boolean) : this(discriminator, null)

    /**
     * Discriminator 23 stores the result of the extra-surface-combinations quirk lookup, and any
     * other value stores the small-display-size quirk lookup.
     */
    constructor(discriminator: Int) : this(
        discriminator,
        when (discriminator) {
            23 -> DeviceQuirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java)
            else -> DeviceQuirks.get(SmallDisplaySizeQuirk::class.java)
        },
    )

    /**
     * Discriminator 24 stores the session-closed quirk itself. Any other value stores the range
     * from the legacy AE FPS quirk, or null when that quirk is absent.
     */
    constructor(quirks: Quirks, discriminator: Int) : this(
        discriminator,
        when (discriminator) {
            24 -> quirks.get(CaptureSessionOnClosedNotCalledQuirk::class.java) as CaptureSessionOnClosedNotCalledQuirk?
            else -> (quirks.get(AeFpsRangeLegacyQuirk::class.java) as AeFpsRangeLegacyQuirk?)?.range
        },
    )

    /**
     * The discriminator is fixed at 1. On API 28 and above a null device throws at requireNonNull.
     * Below that level, calls go through an executor that runs on the given handler.
     */
    constructor(device: CameraDevice, handler: Handler) : this(
        1,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CameraDeviceAccess28(Objects.requireNonNull(device), null)
        } else {
            CameraDeviceAccessBase(device, HandlerScheduledExecutorService(handler))
        },
    )

    fun onAcquired(events: DrmSessionEventListener.EventDispatcher) {}

    override fun apply(o: Any): Any {
        // Each case expects its own input and target types. Any discriminator not listed falls
        // through to the contact-phone branch at the end.
        return when (discriminator) {
            4 -> {
                val confOpt = o as Optional<*>
                // Optional.get throws on an empty Optional, so this case needs a present
                // conference.
                val conference = confOpt.get() as ConferenceEntry
                (target as ScheduleLoader).load(conference.scheduleIdentity)
            }
            5 -> {
                val optional = o as Optional<*>
                // The Optional is passed on unchanged, paired with the view, so an empty value
                // still produces a pair.
                Pair(target as ConferenceView, optional)
            }
            11 -> {
                val pair = o as Pair<*, *>
                val fieldStates = pair.second as ContactFieldStates
                val fragment = target as AddContactFragment
                val softKeyboardHelper = fragment.softKeyboardHelper
                val view = fragment.requireView()
                // Only the pair's second element is used. The keyboard action runs on the helper's
                // UI scheduler, is observed on the main scheduler, and only after it completes
                // does the follow-up built from the fragment and field states start.
                val keyboardAction = DeferredAction(softKeyboardHelper, 19, view)
                val completable: Completable = Completable.fromAction(keyboardAction)
                val subscribed = completable.subscribeOn(softKeyboardHelper.schedulerProvider.ui())
                val observed = subscribed.observeOn(RxSchedulers.main)
                val next = CompletableFrom(1, DispatchCallable(fragment, 7, fieldStates))
                observed.andThen(next)
            }
            12 -> {
                val visible = o as Boolean
                // When not visible, a single state with all five fields hidden is emitted instead
                // of the model's live states.
                if (visible) {
                    (target as ContactDetailsModelImpl).states.map(ContactMappers.STATES)
                } else {
                    val hidden = FieldVisibility.Hidden
                    Observable.just(ContactFieldStates(hidden, hidden, hidden, hidden, hidden))
                }
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val resultsMap = o as SortedMap<Any?, SearchResult>
                // The values are copied in the sorted map's key order, and the same list is what
                // the Single emits.
                val results: Iterable<SearchResult> = resultsMap.values.toList()
                val match = results.firstOrNull { it.source == PrimaryMatch }
                if (match != null) {
                    val contact = ImmutableContact(match.contact)
                    val loader = target as ContactsLoader
                    val updates = (loader.dialer as DialerModel).updates
                    // The dialer updates stream is converted into a Single, and the contact is
                    // opened when that Single succeeds.
                    val firstUpdate = takeFirst(updates, updates)
                    val opened = firstUpdate.doOnSuccess(ContactCallback(loader, 15, contact))
                    // Errors go to the IndexedAction handler and are then turned into completion,
                    // so the results list is emitted whether or not opening the contact worked.
                    val handled = opened.ignoreElement().onErrorHandled(IndexedAction(1, loader))
                    handled.onErrorComplete().toSingleDefault(results)
                } else {
                    // Without a primary match the results are emitted at once, with no dialer
                    // interaction.
                    Single.just(results)
                }
            }
            14 -> {
                val connData = o as ConnectionData
                val presenter = target as CallerInfoPresenter
                val source1 = (presenter.details as ContactDetailsModelImpl).updates
                val source2 = KeypadCallState.inCall(presenter.contactFlow)
                // Each new details update or in-call change pairs the latest values. switchMap
                // then drops the previous mapped stream and starts a new one for the same
                // connection data.
                Observable.combineLatest(source1, source2, CombineFunctions.PAIR).switchMap(ConnectionMapper(connData, 1, presenter))
            }
            16 -> {
                val optional = o as Optional<*>
                // An empty Optional clears the contact's status to null.
                val status = (if (optional.isPresent) optional.get() else null) as Status?
                (target as ImmutableContact).copy(status = status)
            }
            17 -> {
                val entriesList = o as List<*>
                val query = target as EntriesQuery
                val hasMore = query.hasMore
                val offset = query.offset
                // Offset and hasMore come from the query, and the list is used as given, so an
                // empty list still yields a page.
                EntriesPage(offset, entriesList, hasMore)
            }
            18 -> {
                val request = o as EditRequest
                val editor = target as ContactEditor
                // Every repository change restarts the relay stream for the same edit request.
                editor.repository.changes.switchMap(Relay(editor, 10, request))
            }
            else -> {
                val contact = o as ImmutableContact
                val phones = PhoneSequences.of(contact.phones)
                // At most two elements are read, which decides between "several" and "one or none"
                // without walking the whole sequence. For example, with a single phone, next()
                // consumes it and hasNext() returns false.
                val iterator = phones.iterator()
                // True when the contact has more than one phone to choose from.
                val hasSeveral = if (!iterator.hasNext()) {
                    false
                } else {
                    iterator.next()
                    iterator.hasNext()
                }
                val fragment = target as ContactsSearchFragment
                val choice = if (hasSeveral) {
                    val context = fragment.requireContext()
                    // With several phones the full list goes to the picker, and the choice arrives
                    // through the fragment's profile registry.
                    val list = phones.toList()
                    val picker = PhonePicker(context, 4, list)
                    val pickerSource = Single.create(picker)
                    val profileRegistry = fragment.profileRegistry
                    ResultMaybes.fromRegistry(pickerSource, profileRegistry)
                } else {
                    // With exactly one phone, the first entry of contact.communication is emitted.
                    // With none, the Maybe is empty, so the callback below never runs.
                    if (phones.firstOrNull() != null) Maybe.just(contact.communication.first()) else Maybe.empty()
                }
                val callback = ContactCallback(fragment, 18, contact)
                choice.doOnSuccess(callback)
            }
        }
    }

    /**
     * For codes 6, 7 and 8, data must be null or a Throwable. It is logged as the error's cause,
     * while other codes are logged at debug level. Unlisted codes such as 9 log an empty string.
     * The receiver's result code is set in every case.
     */
    override fun onResult(code: Int, data: Serializable?) {
        val name = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", name)
        } else {
            Log.e("ProfileInstaller", name, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    fun decryptionConfig(): CryptoConfig? {
        return null
    }

    fun sessionError(): DrmSession.DrmSessionException? {
        // Returns target cast to the session exception type, which is null when target is null.
        return target as DrmSession.DrmSessionException?
    }

    fun schemeId(): UUID {
        return C.UUID_NIL
    }

    fun state(): Int {
        return 1
    }

    /**
     * The error is always logged. It is forwarded only when the relay holds a Handler, and then it
     * is posted as a renderer task so it reaches listeners on that handler's thread.
     */
    fun onSinkError(e: Exception) {
        androidx.media3.common.util.Log.e("MediaCodecAudioRenderer", "Audio sink error", e)
        val relay = (target as AudioRenderer).eventRelay
        val handler = relay.target as Handler?
        if (handler != null) {
            handler.post(RendererTask(relay, e, 5))
        }
    }

    fun onReleased(events: DrmSessionEventListener.EventDispatcher) {}

    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    fun requiresSecureDecoder(type: String): Boolean {
        return false
    }

    override fun test(o: Any): Boolean {
        val entry = o as ListEntry
        // An empty query text rejects every entry. Otherwise only ResultEntry items pass.
        return (target as SearchQuery).text.length > 0 && entry is ResultEntry
    }

    companion object {
        @JvmStatic
        fun fromCharacteristics(characteristics: CameraCharacteristicsWrapper): MultiHandler {
            val sdk = Build.VERSION.SDK_INT
            var ranges: MultiHandler? = null
            // Profiles are queried only on API 33 or higher. Below that level, or when the camera
            // reports no profiles, the shared fallback instance is returned instead of a new one.
            if (sdk >= 33) {
                val profiles = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    Checks.checkArgument(sdk >= 33,
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.")
                    // The wrapper is stored under discriminator 6, and each call builds a new
                    // instance.
                    ranges = MultiHandler(6, DynamicRangesCompatApi33Impl(profiles))
                }
            }
            if (ranges == null) {
                return DynamicRangeDefaults.FALLBACK
            }
            return ranges
        }
    }
}

/** Hands an error to [handler] and passes it on, as the contact opening step reads it. */
private fun Completable.onErrorHandled(handler: io.reactivex.rxjava3.functions.Consumer<in Throwable>): Completable =
    doOnError(handler)
