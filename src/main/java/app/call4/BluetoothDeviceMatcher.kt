/*
 * Holds several unrelated components in one class, chosen by the kind integer passed at
 * construction. Each constructor fills the untyped slots first to sixth with its own state, and
 * the methods cast those slots back to the types that constructor stored. Kind 1 tracks a telecom
 * call's audio route: it logs and applies route changes, turns CallAudioState into RouteState
 * values and pushes them to a subject that callStates exposes after an initial value. Kind 11 is a
 * cache-content index that maps keys to numeric ids, with pending add and remove sets flushed
 * through IndexStorage. Other kinds hold an HTTP request description, camera metering-session
 * setup, media-period tracking and theme tint lookups, plus static helpers for metadata
 * serialization and drawable building.
 */
package app.call4

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.telecom.CallAudioState
import android.telecom.CallEndpoint
import android.util.Size
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.Surface
import androidx.appcompat.widget.ResourceManagerInternal
import androidx.appcompat.widget.ThemeUtils
import base.CaptureSessionConfig
import base.CloseableErrorListener
import base.DeferredSurface
import base.OrderComparator
import base.ReadySurface
import base.RequestDraft
import base.SessionConfigBuilder
import base.SessionErrorHandler
import bits.BitFlags
import cache.CacheEntry
import cache.ContentMetadata
import cache.DatabaseIndexStorage
import cache.IndexStorage
import callbacks.BoundCallable
import callbacks.BoundTask
import app.call.CallDirection as CallKind
import calls.CallRequest
import characteristics.CameraDescriptor
import collect.FrozenArrayList
import collect.FrozenList
import collect.FrozenMap
import androidx.core.graphics.ColorUtils
import com.telvafen.util.asserts.Asserts
import com.telvafen.widget.UserImageData
import rxtasks.ActionCompletable
import connections.PoolDefaults
import androidx.core.content.ContextCompat
import database.DbProvider
import app.call.SipCallManager as Dialer
import dialer.DialerStep
import direct.DirectExecutors
import executors.SerialExecutor
import app.dispatch4.Feature2 as Feature
import app.dispatch4.FeatureRegistry
import files.IndexFile
import app.functions.Mapper
import futures.FutureCallbackRunner
import androidx.camera.core.impl.utils.futures.Futures
import okhttp3.Headers
import okhttp3.HttpUrl
import io.reactivex.rxjava3.core.Observable
import app.desktop.AppLog as Logger
import media.PeriodKey
import media.PeriodMapBuilder
import meetings.Organizer
import messages.AudioStateMessage
import operators.Identity
import permissions.Permission
import app.permission.PermissionRegistry
import playback.PlayerControl
import app.desktop.Profile
import quirks.RepeatingSizeFilter
import androidx.camera.core.DynamicRange
import io.reactivex.rxjava3.core.Completable
import app.tasks.DispatchRunnable2 as RouteAction
import signin.SignInOptions
import io.reactivex.rxjava3.subjects.PublishSubject
import surfaces.SurfaceReleaser
import okhttp3.internal.concurrent.TaskRunner
import telecom.AudioDevice
import telecom.AudioRouteController
import telecom.BluetoothAudio
import telecom.Earpiece
import telecom.RouteChangeMessage
import telecom.RouteState
import telecom.Speaker
import telecom.TcConnection2
import telecom.UnsupportedRouteMessage
import telecom.WiredHeadset
import timeline.MediaTimeline
import timeline.TimelinePeriod
import androidx.media3.common.util.Util
import app.shared.AudioDeviceMapper
import okhttp3.RequestBody
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Objects
import java.util.Optional
import io.reactivex.rxjava3.core.Single

// Shared holder for several small components; [kind] tells which one an instance is.
class BluetoothDeviceMatcher(@JvmField val kind: Int) : AudioRouteController, Mapper<Optional<Profile>, Any> {
    /**
     * Untyped slot whose meaning depends on kind: the telecom connection in kind 1, the
     * key-to-entry map in kind 11, the URL in kind 2, the ready surface in kind 0. Every method
     * casts it back, so calling a method meant for another kind fails at the cast.
     */
    @JvmField var first: Any? = null
    /**
     * In kind 1, and in describeSupportedBluetooth, this is read as the FeatureRegistry. In kind
     * 11 it is the id-to-key SparseArray, and in kind 12 it is the lock object.
     */
    @JvmField var second: Any? = null
    /**
     * Kind 1 reads this as the PermissionRegistry. Kind 11 uses it as the set of ids removed since
     * the last persist, and kind 0 uses it as the metering config.
     */
    @JvmField var third: Any? = null
    /**
     * Kind 1 reads this as the Asserts used when a SecurityException gets through. Kind 11 uses it
     * as the set of ids added since the last persist, and kind 0 uses it as the chosen Size.
     */
    @JvmField var fourth: Any? = null
    /**
     * Kind 1 holds the PublishSubject that audio-state changes are pushed to here. Kind 11 holds
     * the primary IndexStorage here.
     */
    @JvmField var fifth: Any? = null
    /**
     * Kind 1 holds the deduplicated route-state Observable here. Kind 11 holds the legacy index
     * storage until initialize drops it, and kind 0 holds the current error listener.
     */
    @JvmField var sixth: Any? = null

    /**
     * Fills all six slots directly and does no other setup. apply, for instance, expects a dialer
     * in first and the call fields in second to sixth, in the order the CallRequest constructor
     * takes them.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        kind: Int
    ) : this(kind) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    /**
     * Kind 9: stores the required scopes (empty when null), the package and class names and the
     * default sign-in options. It then builds the combined scope set in second from the required
     * scopes.
     */
    constructor(scopes: Set<*>?, packageName: String?, className: String?) : this(9) {
        val signInOptions = SignInOptions.DEFAULT
        val requiredScopes: Set<*> = if (scopes == null) {
            Collections.EMPTY_SET
        } else {
            // unmodifiableSet wraps the caller's set rather than copying it, so later changes the
            // caller makes to that set show through first.
            Collections.unmodifiableSet(scopes)
        }
        first = requiredScopes
        val optionalSettings: Map<*, *> = Collections.EMPTY_MAP
        third = packageName
        fourth = className
        fifth = signInOptions
        // A separate HashSet copy, so second does not share storage with the caller's set even
        // though first does.
        val allScopes = HashSet<Any?>(requiredScopes)
        // optionalSettings is empty, so no further scopes are added.
        val iterator = optionalSettings.values.iterator()
        if (iterator.hasNext()) {
            iterator.next()
            throw ClassCastException()
        }
        second = Collections.unmodifiableSet(allScopes)
    }

    /**
     * Kind 15: records the id, organizer, name, optional description and start and end dates as
     * given, without any checks or copying.
     */
    constructor(
        id: String?,
        organizer: Organizer,
        name: String,
        description: String?,
        start: Date?,
        end: Date?
    ) : this(15) {
        first = id
        second = organizer
        third = name
        fourth = description
        fifth = start
        sixth = end
    }

    /**
     * Kind 1: keeps the connection, the two registries and the asserts, then builds the
     * route-state stream that callStates returns.
     */
    constructor(
        tcConnection: TcConnection2,
        featureRegistry: FeatureRegistry,
        permissionRegistry: PermissionRegistry,
        asserts: Asserts
    ) : this(1) {
        first = tcConnection
        second = featureRegistry
        third = permissionRegistry
        fourth = asserts
        // Created before the stream so that onCallAudioStateChanged has a target. A PublishSubject
        // delivers values only to observers subscribed at the moment of onNext.
        val subject = PublishSubject.create<RouteState>()
        fifth = subject
        val routeCallable = BoundCallable(5, this)
        // concat emits the single value from the BoundCallable over this instance first and
        // subscribes to the subject only after that. States pushed before then do not reach that
        // subscriber. distinctUntilChanged, keyed through Identity.FUNCTION, drops consecutive
        // repeats.
        sixth = Observable.concat(Single.fromCallable(routeCallable).asObservable(), subject).distinctUntilChanged(Identity.FUNCTION)
    }

    /**
     * Kind 2: an HTTP request's URL, method, optional headers, body and tags, stored as passed.
     * toString and copyToBuilder read them back.
     */
    constructor(
        url: HttpUrl,
        method: String,
        headers: Headers?,
        body: RequestBody?,
        tags: Map<*, *>?
    ) : this(2) {
        first = url
        second = method
        third = headers
        fourth = body
        fifth = tags
    }

    /**
     * Kind 12: second is a plain lock object that guards the insertion-ordered sets in third and
     * fifth, which getPendingKeys and getAllKeys read. fourth is also a set, sixth is a callback
     * bound to this instance, and first is the executor.
     */
    constructor(executor: SerialExecutor?) : this(12) {
        second = Any()
        third = LinkedHashSet<Any?>()
        fourth = LinkedHashSet<Any?>()
        fifth = LinkedHashSet<Any?>()
        sixth = SessionStateCallback(this)
        first = executor
    }

    /**
     * Kind 3: fixed groups of resource ids for getTintColor. Of these, getTintColor reads only
     * second, fifth and sixth, through containsInt.
     */
    constructor() : this(3) {
        first = intArrayOf(2131230836, 2131230834, 2131230760)
        second = intArrayOf(2131230784, 2131230819, 2131230791, 2131230786, 2131230787, 2131230790, 2131230789)
        third = intArrayOf(2131230833, 2131230835, 2131230777, 2131230829, 2131230830, 2131230831, 2131230832)
        fourth = intArrayOf(2131230809, 2131230775, 2131230808)
        fifth = intArrayOf(2131230827, 2131230837)
        sixth = intArrayOf(2131230763, 2131230769, 2131230764, 2131230770)
    }

    /**
     * Kind 0: picks the metering surface size from the output sizes the camera descriptor reports,
     * stores it in fourth, then builds the first session config into second.
     */
    constructor(
        characteristics: CameraDescriptor,
        displayInfo: DisplayInfoProvider,
        resetListener: SurfaceResetListener?
    ) : this(0) {
        val sizeFilter = RepeatingSizeFilter()
        var previous: Size? = null
        sixth = null
        third = MeteringRepeatingConfig()
        fifth = resetListener
        var sizes: Array<Size>? = characteristics.streamConfigurations().outputSizes(34)
        val selected: Size
        if (sizes != null) {
            // The filter applies only when the quirk object exists and the build matches one
            // specific brand and model. Sizes that compare below MINIMUM_SIZE under
            // AREA_COMPARATOR are then removed before the search.
            if (sizeFilter.quirk != null
                && "Huawei".equals(Build.BRAND, ignoreCase = true)
                && "mha-l29".equals(Build.MODEL, ignoreCase = true)
            ) {
                val filtered = ArrayList<Size>()
                for (size in sizes) {
                    if (RepeatingSizeFilter.AREA_COMPARATOR.compare(size, RepeatingSizeFilter.MINIMUM_SIZE) >= 0) {
                        filtered.add(size)
                    }
                }
                sizes = filtered.toTypedArray()
            }
            // The list is backed by the array, so sorting it sorts the array too.
            val sorted = sizes.asList()
            // The scan below keeps the last size at or under the target area and stops at the
            // first size above it. So it returns the largest fitting size only when
            // OrderComparator(18) orders sizes by ascending area.
            Collections.sort(sorted, OrderComparator(18))
            val previewSize = displayInfo.previewSize()
            // The target is the preview area capped at 307200, computed in long to avoid int
            // overflow. For example, a 1920x1080 preview gives min(2073600, 307200) = 307200, and
            // a 320x240 preview gives 76800.
            val maxArea = Math.min(previewSize.width.toLong() * previewSize.height, 307200L)
            var match: Size? = null
            // Trace with areas 76800, 307200, 921600 and target 307200: the second size matches
            // exactly and is returned. With a target of 200000, 76800 is remembered, 307200 is
            // larger, and the loop stops with the 76800 size.
            for (size in sizes) {
                val area = size.width.toLong() * size.height
                if (area == maxArea) {
                    match = size
                    break
                }
                if (area <= maxArea) {
                    previous = size
                    continue
                }
                // When the very first size already exceeds the target, previous is still null, so
                // match stays null and the fallback below applies.
                if (previous != null) {
                    match = previous
                }
                break
            }
            // Uses the first size in sorted order whenever the scan left match null.
            selected = match ?: sorted[0]
        } else {
            Logger.error("MeteringRepeating", "Can not get output size list.")
            // Without an output size list, a 0x0 size is stored, and the session below is still
            // built with it.
            selected = Size(0, 0)
        }
        fourth = selected
        Logger.debug("MeteringRepeating", "MeteringSession SurfaceTexture size: $selected")
        // Must run last, because createMeteringSession reads the size from fourth and the config
        // from third, both set above.
        second = createMeteringSession()
    }

    /**
     * Kind 11: first maps keys to entries, second maps ids to keys, third marks ids removed since
     * the last persist, and fourth marks ids added since then. fifth is the database storage, and
     * sixth is the legacy index file that only initialize reads.
     */
    constructor(dbProvider: DbProvider?, dir: File?) : this(11) {
        first = HashMap<String, CacheEntry>()
        second = SparseArray<String>()
        third = SparseBooleanArray()
        fourth = SparseBooleanArray()
        val storage = DatabaseIndexStorage()
        storage.dbProvider = dbProvider
        storage.pendingUpdates = SparseArray<CacheEntry>()
        // The legacy file is kept only until initialize has migrated from it or found it unneeded,
        // after which initialize deletes it and sets sixth to null.
        val legacyFile = IndexFile(File(dir, "cached_content_index.exi"))
        fifth = storage
        sixth = legacyFile
    }

    /**
     * Kind 8: only the task runner in first and the default pool settings in sixth are set. The
     * other slots stay null.
     */
    constructor(taskRunner: TaskRunner) : this(8) {
        first = taskRunner
        sixth = PoolDefaults.DEFAULT
    }

    /**
     * Kind 14: starts with no queued period keys and an empty key-to-timeline map. updatePeriods
     * later replaces third with a rebuilt map.
     */
    constructor(period: TimelinePeriod?) : this(14) {
        first = period
        second = FrozenArrayList.EMPTY
        third = FrozenMap.EMPTY
    }

    /**
     * Applies the route only when BitFlags.isSet finds it in the connection's supported route
     * mask, and logs the change first. Otherwise it logs a warning carrying this instance and the
     * current state, and the route is left as it was.
     */
    fun selectAudioRoute(route: Int) {
        val tcConnection = first as TcConnection2
        val callAudioState = tcConnection.callAudioState
        val bit = BitFlags.isSet(callAudioState.supportedRouteMask, route)
        if (bit) {
            val message = RouteChangeMessage(route, 0)
            tcConnection.logDebug(message)
            tcConnection.setAudioRoute(route)
        } else {
            val warning = UnsupportedRouteMessage(route, this, callAudioState)
            tcConnection.logWarning(warning)
        }
    }

    /** Kind 1: the connection whose audio route this manager switches (the route task's name). */
    val connection: Any? get() = first

    /** Kind 1: whether a Bluetooth device may be picked by its details (see isBluetoothInfoAllowed). */
    val isAvailable: Boolean get() = isBluetoothInfoAllowed()

    /** Kind 1: the route task's name for [selectAudioRoute]. */
    fun applyRoute(route: Int) = selectAudioRoute(route)

    /**
     * Saves the key map through storage, then deletes from the id-to-key array the ids whose
     * removal was pending, and resets both change sets. The sets are cleared only after
     * storeIncremental returns, so an IOException leaves them intact for the next attempt.
     */
    @Throws(IOException::class)
    fun persistAndClearCache() {
        val map = first as HashMap<String, CacheEntry>
        val storage = fifth as IndexStorage
        storage.storeIncremental(map)
        val sparseBooleanArray = third as SparseBooleanArray
        val size = sparseBooleanArray.size()
        var i = 0
        while (i < size) {
            (second as SparseArray<*>).remove(
                sparseBooleanArray.keyAt(i)
            )
            i++
        }
        sparseBooleanArray.clear()
        (fourth as SparseBooleanArray).clear()
    }

    /**
     * Rebuilds the key-to-timeline map in third. With no queued keys, it tries fifth, then sixth
     * and fourth, skipping any equal to one already tried. Otherwise it tries every queued key,
     * plus fourth when the queue lacks it. Each key is kept only if addPeriodIfMatches finds a
     * timeline for it.
     */
    fun updatePeriods(timeline: MediaTimeline) {
        val builder = PeriodMapBuilder(4)
        val list = second as FrozenList<PeriodKey>
        val isEmpty = list.isEmpty()
        if (isEmpty) {
            val current = fifth as PeriodKey?
            addPeriodIfMatches(builder, current, timeline)
            val sixth = sixth as PeriodKey?
            val sameAsCurrent = Objects.equals(sixth, fifth as PeriodKey?)
            if (!sameAsCurrent) {
                addPeriodIfMatches(builder, sixth, timeline)
            }
            var alreadyAdded = Objects.equals(fourth as PeriodKey?, fifth as PeriodKey?)
            if (!alreadyAdded) {
                alreadyAdded = Objects.equals(fourth as PeriodKey?, sixth)
                if (!alreadyAdded) {
                    val playing = fourth as PeriodKey?
                    addPeriodIfMatches(builder, playing, timeline)
                }
            }
        } else {
            var i = 0
            val size = list.size
            while (i < size) {
                val period = list[i]
                addPeriodIfMatches(builder, period, timeline)
                i++
            }
            val contains = list.contains(fourth as PeriodKey?)
            if (!contains) {
                addPeriodIfMatches(builder, fourth as PeriodKey?, timeline)
            }
        }
        // third is replaced only after all lookups, because addPeriodIfMatches falls back to the
        // previous map still held in third.
        val e = builder.build()
        third = e
    }

    /**
     * Returns a Completable built from a RouteAction bound to this instance and the requested
     * device. The switching itself is done by that action.
     */
    override fun switchTo(device: AudioDevice): Completable {
        val action = RouteAction(this, 8, device)
        return ActionCompletable(3, action)
    }

    /**
     * Throws IllegalStateException at once when no profile is present. Otherwise it builds a
     * CallRequest from the profile id, the call fields in second to sixth and the anonymous person
     * image.
     */
    override fun apply(profileOpt: Optional<Profile>): Any {
        val profile = profileOpt.orElseThrow { IllegalStateException("Cannot make a call without a profile") }
        val profileId = profile.profileId()
        val anonymousPerson = UserImageData.AnonymousPerson
        val request = CallRequest(
            profileId,
            second as CallKind?,
            third as String?,
            fourth as String?,
            anonymousPerson,
            fifth as String?,
            sixth as Int?
        )
        val dialer = first as Dialer
        val dialTask = BoundTask(dialer, 24, request)
        // Single.defer calls the BoundTask supplier on each subscription, so the dial is created
        // per subscriber, not here. Its result is then mapped through a DialerStep.
        val source = Single.defer(dialTask)
        val step = DialerStep(dialer, 3)
        return source.map(step)
    }

    override fun callStates(): Observable<RouteState> {
        // Returns the same shared stream built in the kind 1 constructor on every call, rather
        // than a new one.
        val routeStates = sixth as Observable<RouteState>
        return routeStates
    }

    /**
     * Logs the new route by name, then publishes a route state computed from the connection's
     * current callAudioState, not from the state argument.
     */
    override fun onCallAudioStateChanged(state: CallAudioState) {
        val routeName = CallAudioState.audioRouteToString(state.route)
        val message = AudioStateMessage(routeName, state, this, 1)
        val tcConnection = first as TcConnection2
        tcConnection.logDebug(message)
        val callRoute = toCallRoute(tcConnection.callAudioState)
        val subject = fifth as PublishSubject<RouteState>
        subject.onNext(callRoute)
    }

    /**
     * Keeps c with the new timeline when that timeline still contains its periodUid, meaning the
     * index is not -1. Otherwise it uses the timeline previously stored for c in third. A null c,
     * or a key found in neither, adds nothing.
     */
    fun addPeriodIfMatches(builder: PeriodMapBuilder, c: PeriodKey?, timeline: MediaTimeline) {
        if (c != null) {
            val index = timeline.indexOfPeriod(c.periodUid)
            if (index != -1) {
                builder.put(c, timeline)
            } else {
                val known = third as FrozenMap<PeriodKey, MediaTimeline>
                val cached = known.get(c)
                if (cached != null) {
                    builder.put(c, cached)
                }
            }
        }
    }

    /** The device's description for the log, as the forwarding callbacks name it. */
    fun match(device: BluetoothDevice?): String = describeDevice(device)

    /**
     * Builds a log string from the address, major class, device class and bond state. A null
     * device gives "[]". When the read-restriction feature is on and the connect permission is
     * missing, it returns "[unavailable]" before reading anything from the device.
     */
    fun describeDevice(device: BluetoothDevice?): String {
        if (device != null) {
            if ((second as FeatureRegistry).isEnabled(Feature.BtDeviceInfoReadRestriction)) {
                val btConnect = Permission.BtConnect
                if (!(third as PermissionRegistry).isGranted(btConnect)) {
                    return "[unavailable]"
                }
            }
            // A missing bluetoothClass prints as n/a for both class fields. Codes not listed print
            // as UNKNOWN followed by the raw number.
            val majorClass = device.bluetoothClass?.majorDeviceClass
            val majorName = when (majorClass) {
                null -> "n/a"
                BluetoothClass.Device.Major.MISC -> "MISC"
                BluetoothClass.Device.Major.COMPUTER -> "COMPUTER"
                BluetoothClass.Device.Major.PHONE -> "PHONE"
                BluetoothClass.Device.Major.NETWORKING -> "NETWORKING"
                BluetoothClass.Device.Major.AUDIO_VIDEO -> "AUDIO_VIDEO"
                BluetoothClass.Device.Major.PERIPHERAL -> "PERIPHERAL"
                BluetoothClass.Device.Major.IMAGING -> "IMAGING"
                BluetoothClass.Device.Major.WEARABLE -> "WEARABLE"
                BluetoothClass.Device.Major.TOY -> "TOY"
                BluetoothClass.Device.Major.HEALTH -> "HEALTH"
                BluetoothClass.Device.Major.UNCATEGORIZED -> "UNCATEGORIZED"
                else -> "UNKNOWN [$majorClass]"
            }
            val deviceClass = device.bluetoothClass?.deviceClass
            val className = when (deviceClass) {
                null -> "n/a"
                BluetoothClass.Device.COMPUTER_UNCATEGORIZED -> "COMPUTER_UNCATEGORIZED"
                BluetoothClass.Device.COMPUTER_DESKTOP -> "COMPUTER_DESKTOP"
                BluetoothClass.Device.COMPUTER_SERVER -> "COMPUTER_SERVER"
                BluetoothClass.Device.COMPUTER_LAPTOP -> "COMPUTER_LAPTOP"
                BluetoothClass.Device.COMPUTER_HANDHELD_PC_PDA -> "COMPUTER_HANDHELD_PC_PDA"
                BluetoothClass.Device.COMPUTER_PALM_SIZE_PC_PDA -> "COMPUTER_PALM_SIZE_PC_PDA"
                BluetoothClass.Device.COMPUTER_WEARABLE -> "COMPUTER_WEARABLE"
                BluetoothClass.Device.PHONE_UNCATEGORIZED -> "PHONE_UNCATEGORIZED"
                BluetoothClass.Device.PHONE_CELLULAR -> "PHONE_CELLULAR"
                BluetoothClass.Device.PHONE_CORDLESS -> "PHONE_CORDLESS"
                BluetoothClass.Device.PHONE_SMART -> "PHONE_SMART"
                BluetoothClass.Device.PHONE_MODEM_OR_GATEWAY -> "PHONE_MODEM_OR_GATEWAY"
                BluetoothClass.Device.PHONE_ISDN -> "PHONE_ISDN"
                BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED -> "AUDIO_VIDEO_UNCATEGORIZED"
                BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET -> "AUDIO_VIDEO_WEARABLE_HEADSET"
                BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE -> "AUDIO_VIDEO_HANDSFREE"
                BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE -> "AUDIO_VIDEO_MICROPHONE"
                BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER -> "AUDIO_VIDEO_LOUDSPEAKER"
                BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES -> "AUDIO_VIDEO_HEADPHONES"
                BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO -> "AUDIO_VIDEO_PORTABLE_AUDIO"
                BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO -> "AUDIO_VIDEO_CAR_AUDIO"
                BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX -> "AUDIO_VIDEO_SET_TOP_BOX"
                BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO -> "AUDIO_VIDEO_HIFI_AUDIO"
                BluetoothClass.Device.AUDIO_VIDEO_VCR -> "AUDIO_VIDEO_VCR"
                BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CAMERA -> "AUDIO_VIDEO_VIDEO_CAMERA"
                BluetoothClass.Device.AUDIO_VIDEO_CAMCORDER -> "AUDIO_VIDEO_CAMCORDER"
                BluetoothClass.Device.AUDIO_VIDEO_VIDEO_MONITOR -> "AUDIO_VIDEO_VIDEO_MONITOR"
                BluetoothClass.Device.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER -> "AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER"
                BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CONFERENCING -> "AUDIO_VIDEO_VIDEO_CONFERENCING"
                BluetoothClass.Device.AUDIO_VIDEO_VIDEO_GAMING_TOY -> "AUDIO_VIDEO_VIDEO_GAMING_TOY"
                BluetoothClass.Device.WEARABLE_UNCATEGORIZED -> "WEARABLE_UNCATEGORIZED"
                BluetoothClass.Device.WEARABLE_WRIST_WATCH -> "WEARABLE_WRIST_WATCH"
                BluetoothClass.Device.WEARABLE_PAGER -> "WEARABLE_PAGER"
                BluetoothClass.Device.WEARABLE_JACKET -> "WEARABLE_JACKET"
                BluetoothClass.Device.WEARABLE_HELMET -> "WEARABLE_HELMET"
                BluetoothClass.Device.WEARABLE_GLASSES -> "WEARABLE_GLASSES"
                BluetoothClass.Device.TOY_UNCATEGORIZED -> "TOY_UNCATEGORIZED"
                BluetoothClass.Device.TOY_ROBOT -> "TOY_ROBOT"
                BluetoothClass.Device.TOY_VEHICLE -> "TOY_VEHICLE"
                BluetoothClass.Device.TOY_DOLL_ACTION_FIGURE -> "TOY_DOLL_ACTION_FIGURE"
                BluetoothClass.Device.TOY_CONTROLLER -> "TOY_CONTROLLER"
                BluetoothClass.Device.TOY_GAME -> "TOY_GAME"
                BluetoothClass.Device.HEALTH_UNCATEGORIZED -> "HEALTH_UNCATEGORIZED"
                BluetoothClass.Device.HEALTH_BLOOD_PRESSURE -> "HEALTH_BLOOD_PRESSURE"
                BluetoothClass.Device.HEALTH_THERMOMETER, BluetoothClass.Device.HEALTH_WEIGHING -> "HEALTH_THERMOMETER"
                BluetoothClass.Device.HEALTH_GLUCOSE -> "HEALTH_GLUCOSE"
                BluetoothClass.Device.HEALTH_PULSE_OXIMETER -> "HEALTH_PULSE_OXIMETER"
                BluetoothClass.Device.HEALTH_PULSE_RATE, BluetoothClass.Device.HEALTH_DATA_DISPLAY -> "HEALTH_PULSE_RATE"
                else -> "UNKNOWN [$deviceClass]"
            }
            val bondState = device.bondState
            val bondName = when (bondState) {
                BluetoothDevice.BOND_NONE -> "BOND_NONE"
                BluetoothDevice.BOND_BONDING -> "BOND_BONDING"
                BluetoothDevice.BOND_BONDED -> "BOND_BONDED"
                else -> "UNKNOWN [$bondState]"
            }
            // Example: a bonded headset prints as [address, majorDeviceClass=AUDIO_VIDEO,
            // class=AUDIO_VIDEO_WEARABLE_HEADSET, bondState=BOND_BONDED].
            return "[${device.address}, majorDeviceClass=$majorName, class=$className, bondState=$bondName]"
        }
        return "[]"
    }

    /**
     * Allows device details only when device reporting is enabled, and then either the read
     * restriction is off or the connect permission is granted. Reporting off gives false. With
     * reporting on: restriction off gives true, restriction on with the permission gives true, and
     * restriction on without it gives false.
     */
    fun isBluetoothInfoAllowed(): Boolean {
        val reportsFeature = Feature.TComReportsAboutBluetoothDevice
        val registry = second as FeatureRegistry
        val reportsEnabled = registry.isEnabled(reportsFeature)
        if (reportsEnabled) {
            val restrictionFeature = Feature.BtDeviceInfoReadRestriction
            val restricted = registry.isEnabled(restrictionFeature)
            if (restricted) {
                val btConnect = Permission.BtConnect
                val permissions = third as PermissionRegistry
                val access = permissions.isGranted(btConnect)
                if (!access) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Creates a Surface over a SurfaceTexture sized to fourth, stores it in first as a ready
     * DeferredSurface, and adds it to a session built from the config in third. Any earlier error
     * listener in sixth is closed and replaced, so repeated calls leave one current listener.
     */
    fun createMeteringSession(): CaptureSessionConfig {
        val surfaceTexture = SurfaceTexture(0)
        val size = fourth as Size
        surfaceTexture.setDefaultBufferSize(size.width, size.height)
        val surface = Surface(surfaceTexture)
        val builder = SessionConfigBuilder.createFrom(third as MeteringRepeatingConfig, size)
        builder.captureConfig.templateType = 1
        val deferredSurface: DeferredSurface = ReadySurface(surface)
        first = deferredSurface
        // nonCancellationPropagating stops a cancel of the wrapper from cancelling the surface's
        // own termination future. When that future completes, the releaser runs on the direct
        // executor with the Surface and the texture.
        val terminationFuture = Futures.nonCancellationPropagating(deferredSurface.terminationFuture)
        val releaser = SurfaceReleaser(surface, surfaceTexture, false, 23)
        val executor = DirectExecutors.instance()
        terminationFuture.addListener(FutureCallbackRunner(terminationFuture, 0, releaser), executor)
        builder.addSurface(first as ReadySurface, DynamicRange.SDR, -1)
        (sixth as CloseableErrorListener?)?.close()
        val errorListener = CloseableErrorListener(SessionErrorHandler(1, this))
        sixth = errorListener
        builder.errorListener = errorListener
        return builder.build()
    }

    /**
     * Looks the key up without creating an entry, so unknown keys give null, unlike getOrAddKey.
     */
    fun getCacheEntry(key: String): CacheEntry? {
        val entries = first as HashMap<String, CacheEntry>
        return entries[key]
    }

    /** The route state of [callAudioState] under the name the background task (kind 5) calls. */
    fun mapAudioState(callAudioState: CallAudioState?): RouteState = toCallRoute(callAudioState)

    /**
     * A null state gives RouteState.EMPTY. Routes 1, 2, 4 and 8 select earpiece, Bluetooth, wired
     * headset and speaker, and any other route leaves the active device null. For Bluetooth, the
     * real device is mapped only when isBluetoothInfoAllowed holds; otherwise the generic entry is
     * used, and a missing active device stays null.
     */
    fun toCallRoute(callAudioState: CallAudioState?): RouteState {
        if (callAudioState == null) {
            return RouteState.EMPTY
        }
        val audioRoute = callAudioState.route
        var activeDevice: AudioDevice? = null
        val isEarpiece = audioRoute == 1
        if (isEarpiece) {
            activeDevice = Earpiece
        } else {
            val isBluetooth = audioRoute == 2
            if (isBluetooth) {
                try {
                    val availableBluetooth = isBluetoothInfoAllowed()
                    if (availableBluetooth) {
                        val activeBluetoothDevice = callAudioState.activeBluetoothDevice
                        if (activeBluetoothDevice != null) {
                            activeDevice = AudioDeviceMapper.toAudioDevice(activeBluetoothDevice)
                        }
                    } else {
                        activeDevice = BluetoothAudio.GENERIC
                    }
                } catch (e: SecurityException) {
                    val tag = TcConnection2.TAG
                    val asserts = fourth as Asserts
                    val msg = "Exception must never be thrown as all required checks were performed"
                    asserts.fail(tag, msg, e)
                    activeDevice = BluetoothAudio.GENERIC
                }
            } else {
                val isWiredHeadset = audioRoute == 4
                if (isWiredHeadset) {
                    activeDevice = WiredHeadset
                } else {
                    val isSpeaker = audioRoute == 8
                    if (isSpeaker) {
                        activeDevice = Speaker
                    }
                }
            }
        }
        // The available routes come from the same state, independent of which device was found
        // active.
        val availableRoutes = buildAvailableRoutes(callAudioState)
        val routeState = RouteState(activeDevice, availableRoutes)
        return routeState
    }

    /**
     * Endpoint callbacks do nothing here; route changes reach this class through
     * onCallAudioStateChanged.
     */
    override fun onAvailableCallEndpointsChanged(endpoints: MutableList<CallEndpoint>?) {}

    override fun onCallEndpointChanged(endpoint: CallEndpoint?) {}

    /** The routes the call's audio state supports, as the ignored-route log lists them. */
    fun supportedRoutes(callAudioState: CallAudioState): List<AudioDevice> = buildAvailableRoutes(callAudioState)

    /**
     * Lists routes in a fixed order: earpiece, speaker, wired headset, then Bluetooth. When
     * details are allowed, Bluetooth adds every supported device that AudioDeviceMapper maps to
     * non-null; otherwise it adds one generic entry. If details are allowed but no device maps, no
     * Bluetooth entry appears.
     */
    fun buildAvailableRoutes(callAudioState: CallAudioState): ArrayList<AudioDevice> {
        val arrayList = ArrayList<AudioDevice>()
        val bit = BitFlags.isSet(callAudioState.supportedRouteMask, 1)
        if (bit) {
            arrayList.add(Earpiece)
        }
        val bit1 = BitFlags.isSet(callAudioState.supportedRouteMask, 8)
        if (bit1) {
            arrayList.add(Speaker)
        }
        val bit2 = BitFlags.isSet(callAudioState.supportedRouteMask, 4)
        if (bit2) {
            arrayList.add(WiredHeadset)
        }
        val bit3 = BitFlags.isSet(callAudioState.supportedRouteMask, 2)
        if (bit3) {
            val bluetoothRoutes: List<AudioDevice> = try {
                val bluetoothAllowed = isBluetoothInfoAllowed()
                if (bluetoothAllowed) {
                    val supportedBluetoothDevices = callAudioState.supportedBluetoothDevices
                    supportedBluetoothDevices.asSequence()
                        .map { AudioDeviceMapper.toAudioDevice(it) }
                        .filterNotNull()
                        .toList()
                } else {
                    listOf(BluetoothAudio.GENERIC)
                }
            } catch (e: SecurityException) {
                val tag = TcConnection2.TAG
                val asserts = fourth as Asserts
                val msg = "Exception must never be thrown as all required checks were performed"
                asserts.fail(tag, msg, e)
                listOf(BluetoothAudio.GENERIC)
            }
            arrayList.addAll(bluetoothRoutes)
        }
        return arrayList
    }

    /**
     * Copies the set under the lock in second, so the returned list does not change when the set
     * changes later.
     */
    fun getPendingKeys(): ArrayList<Any?> {
        synchronized(second!!) {
            val pending = third as LinkedHashSet<*>
            return ArrayList<Any?>(pending)
        }
    }

    /**
     * Returns the existing entry for key, or creates one with a new id, maps the id back to the
     * key, marks it as new in fourth and notifies storage. The new id is one past the highest id
     * in use: ids 0, 1, 5 give 6, and an empty array gives 0.
     */
    fun getOrAddKey(key: String): CacheEntry {
        val keyToEntry = first as HashMap<String, CacheEntry>
        var item = keyToEntry[key]
        if (item == null) {
            val idToKey = second as SparseArray<String>
            val keysSize = idToKey.size()
            var index = 0
            var id = if (keysSize == 0) 0 else idToKey.keyAt(keysSize - 1) + 1
            // On overflow, take the first unused id from the start.
            if (id < 0) {
                // SparseArray keys are in ascending order, so this stops at the first gap: keys 0,
                // 1, 3 give 2. With no gap it yields keysSize.
                while (index < keysSize && index == idToKey.keyAt(index)) {
                    index++
                }
                id = index
            }
            item = CacheEntry(id, key, ContentMetadata.EMPTY)
            keyToEntry[key] = item
            idToKey.put(id, key)
            val newIds = fourth as SparseBooleanArray
            newIds.put(id, true)
            val storage = fifth as IndexStorage
            storage.onUpdate(item)
        }
        return item
    }

    /**
     * Joins the pending-keys copy and a copy of fifth, both taken while holding the lock in
     * second, so the two copies are consistent with each other. The nested synchronized blocks on
     * the same monitor do not deadlock, because JVM monitors are reentrant.
     */
    fun getAllKeys(): ArrayList<Any?> {
        return synchronized(second!!) {
            val keys = ArrayList<Any?>()
            keys.addAll(getPendingKeys())
            val persistedKeys = synchronized(second!!) {
                ArrayList<Any?>(fifth as LinkedHashSet<*>)
            }
            keys.addAll(persistedKeys)
            keys
        }
    }

    /**
     * Only kind 2 has a custom form, for example Request{method=GET, url=<url>,
     * headers=[Accept:text/plain], tags={...}}. Headers and tags appear only when non-empty.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> {
                val builder = StringBuilder("Request{method=")
                builder.append(second as String)
                builder.append(", url=")
                builder.append(first as HttpUrl)
                val headers = third as Headers
                if (headers.size != 0) {
                    builder.append(", headers=[")
                    // Headers iterate as name and value pairs, so a repeated header name appears
                    // once per value.
                    headers.forEachIndexed { index, (name, value) ->
                        if (index > 0) {
                            builder.append(", ")
                        }
                        builder.append(name)
                        builder.append(':')
                        builder.append(value)
                    }
                    builder.append(']')
                }
                val tags = fifth as Map<*, *>
                if (tags.isNotEmpty()) {
                    builder.append(", tags=")
                    builder.append(tags)
                }
                builder.append('}').toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Maps a drawable id to its tint. Some single ids get a fixed color list or one built from
     * theme attributes. Ids in the second, fifth or sixth groups get shared lists, and any id not
     * matched gets null.
     */
    fun getTintColor(context: Context, resId: Int): ColorStateList? {
        if (resId == 2131230780) {
            return ContextCompat.getColorStateList(context, 2131099669)
        }
        if (resId == 2131230826) {
            return ContextCompat.getColorStateList(context, 2131099672)
        }
        if (resId == 2131230825) {
            // ColorStateList picks the first state set that matches, so disabled and checked come
            // before the empty set, which acts as the default.
            val states = arrayOfNulls<IntArray>(3)
            val colors = IntArray(3)
            val themeColors = ThemeUtils.getThemeAttrColorStateList(context, 2130968931)
            // With a stateful theme list, the disabled and default colors come from that list.
            // Otherwise getDisabledThemeAttrColor derives the disabled color from the same
            // attribute.
            if (themeColors != null && themeColors.isStateful) {
                states[0] = ThemeUtils.DISABLED_STATE_SET
                colors[0] = themeColors.getColorForState(states[0], 0)
                states[1] = ThemeUtils.CHECKED_STATE_SET
                colors[1] = ThemeUtils.getThemeAttrColor(context, 2130968874)
                states[2] = ThemeUtils.EMPTY_STATE_SET
                colors[2] = themeColors.defaultColor
            } else {
                states[0] = ThemeUtils.DISABLED_STATE_SET
                colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, 2130968931)
                states[1] = ThemeUtils.CHECKED_STATE_SET
                colors[1] = ThemeUtils.getThemeAttrColor(context, 2130968874)
                states[2] = ThemeUtils.EMPTY_STATE_SET
                colors[2] = ThemeUtils.getThemeAttrColor(context, 2130968931)
            }
            return ColorStateList(states, colors)
        }
        if (resId == 2131230768) {
            return createColorStateList(context, ThemeUtils.getThemeAttrColor(context, 2130968871))
        }
        if (resId == 2131230762) {
            return createColorStateList(context, 0)
        }
        if (resId == 2131230767) {
            return createColorStateList(context, ThemeUtils.getThemeAttrColor(context, 2130968869))
        }
        // These two ids skip the group checks and fall through to the single color list returned
        // at the end.
        if (resId != 2131230821 && resId != 2131230822) {
            if (containsInt(second as IntArray, resId)) {
                return ThemeUtils.getThemeAttrColorStateList(context, 2130968876)
            }
            if (containsInt(fifth as IntArray, resId)) {
                return ContextCompat.getColorStateList(context, 2131099668)
            }
            if (containsInt(sixth as IntArray, resId)) {
                return ContextCompat.getColorStateList(context, 2131099667)
            }
            if (resId == 2131230818) {
                return ContextCompat.getColorStateList(context, 2131099670)
            }
            return null
        }
        return ContextCompat.getColorStateList(context, 2131099671)
    }

    /**
     * Opens both storages for uid, then loads the index. If the primary has nothing yet but the
     * legacy storage does, entries are loaded from the legacy storage and written fully to the
     * primary; otherwise the primary is read. The legacy storage is then deleted and dropped from
     * sixth, so later calls skip it.
     */
    @Throws(IOException::class)
    fun initialize(uid: Long) {
        val storage = fifth as IndexStorage
        storage.initialize(uid)
        val legacyStorage = sixth as IndexStorage?
        legacyStorage?.initialize(uid)
        val exists = storage.exists()
        val idToKey = second as SparseArray<String>
        val keyToEntry = first as HashMap<String, CacheEntry>
        val previousStorage = sixth as IndexStorage?
        if (!exists && previousStorage != null && previousStorage.exists()) {
            (sixth as IndexStorage).load(keyToEntry, idToKey)
            storage.storeFully(keyToEntry)
        } else {
            storage.load(keyToEntry, idToKey)
        }
        val oldStorage = sixth as IndexStorage?
        if (oldStorage != null) {
            oldStorage.delete()
            sixth = null
        }
    }

    /**
     * Removes the key only when its entry has no spans and no locked ranges; in any other case
     * nothing changes.
     */
    fun deleteKey(key: String) {
        val data = first as HashMap<String, CacheEntry>
        val entryIfNoOtherRefs = data[key]
        if (entryIfNoOtherRefs != null) {
            val empty = entryIfNoOtherRefs.spans.isEmpty()
            if (empty) {
                val empty1 = entryIfNoOtherRefs.lockedRanges.isEmpty()
                if (empty1) {
                    data.remove(key)
                    val newIds = fourth as SparseBooleanArray
                    val id = entryIfNoOtherRefs.id
                    val isNew = newIds.get(id)
                    val storage = fifth as IndexStorage
                    storage.onRemove(entryIfNoOtherRefs, isNew)
                    val idToKey = second as SparseArray<String>
                    // An id added since the last persist is forgotten at once. An older id stays
                    // mapped to null and is marked in third until persistAndClearCache removes it,
                    // so getOrAddKey cannot hand that id out again before then.
                    if (isNew) {
                        idToKey.remove(id)
                        newIds.delete(id)
                    } else {
                        idToKey.put(id, null)
                        val pendingRemoved = third as SparseBooleanArray
                        pendingRemoved.put(id, true)
                    }
                }
            }
        }
    }

    /**
     * Starts a RequestDraft from this request with the same URL, method and body. The tags are
     * copied into a new mutable map, so changes in the draft do not reach this request's map, and
     * the headers are turned into a builder.
     */
    fun copyToBuilder(): RequestDraft {
        val builder = RequestDraft(false)
        builder.tags = LinkedHashMap()
        builder.url = first as HttpUrl
        builder.method = second as String
        builder.body = fourth as RequestBody?
        val tags = fifth as Map<Any?, Any?>
        builder.tags = if (tags.isEmpty()) LinkedHashMap() else tags.toMutableMap()
        builder.headers = (third as Headers).toBuilder()
        return builder
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun readContentMetadata(input: DataInputStream): ContentMetadata {
            val count = input.readInt()
            val values = HashMap<String, ByteArray>()
            for (i in 0 until count) {
                val name = input.readUTF()
                val valueSize = input.readInt()
                if (valueSize < 0) {
                    throw IOException("Invalid value size: $valueSize")
                }
                // Reads the value in chunks of at most 10 MiB.
                var chunkSize = Math.min(valueSize, 10485760)
                var value = Util.EMPTY_BYTE_ARRAY
                var offset = 0
                // The array grows by one chunk per pass, so a large claimed length allocates only
                // a chunk ahead of the bytes actually read. For example, 25 MiB is read as chunks
                // of 10, 10 and 5 MiB. A length of zero skips the loop and stores the empty array.
                while (offset != valueSize) {
                    val end = offset + chunkSize
                    value = Arrays.copyOf(value, end)
                    input.readFully(value, offset, chunkSize)
                    chunkSize = Math.min(valueSize - end, 10485760)
                    offset = end
                }
                values[name] = value
            }
            return ContentMetadata(values)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeContentMetadata(metadata: ContentMetadata, output: DataOutputStream) {
            val entries = metadata.data.entries
            output.writeInt(entries.size)
            for (entry in entries) {
                output.writeUTF(entry.key as String)
                val value = entry.value as ByteArray
                output.writeInt(value.size)
                output.write(value)
            }
        }

        @JvmStatic
        fun describeSupportedBluetooth(matcher: BluetoothDeviceMatcher, state: CallAudioState): String {
            if ((matcher.second as FeatureRegistry).isEnabled(Feature.TComReportsAboutBluetoothDevice)) {
                val supportedBluetoothDevices = state.supportedBluetoothDevices
                val devices = supportedBluetoothDevices.joinToString { matcher.describeDevice(it) }
                return ", supported_bt=[$devices]"
            }
            return ""
        }

        @JvmStatic
        fun containsInt(array: IntArray, value: Int): Boolean {
            for (item in array) {
                if (item == value) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun createColorStateList(context: Context, color: Int): ColorStateList {
            val colors = IntArray(4)
            val controlHighlight = ThemeUtils.getThemeAttrColor(context, 2130968875)
            colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, 2130968871)
            val states = arrayOfNulls<IntArray>(4)
            states[0] = ThemeUtils.DISABLED_STATE_SET
            states[1] = ThemeUtils.PRESSED_STATE_SET
            val pressedColor = ColorUtils.compositeColors(controlHighlight, color)
            states[2] = ThemeUtils.FOCUSED_STATE_SET
            val focusedColor = ColorUtils.compositeColors(controlHighlight, color)
            states[3] = ThemeUtils.EMPTY_STATE_SET
            colors[1] = pressedColor
            colors[2] = focusedColor
            colors[3] = color
            return ColorStateList(states, colors)
        }

        /**
         * Finds the queued key the player is on. It reads the current period uid, which is null
         * for an empty timeline, and, outside ads, the next ad group after the content position.
         * It returns the first queued key that isMatchingPeriod accepts. With an empty queue it
         * tries lastPeriod instead; otherwise it returns null.
         */
        @JvmStatic
        fun findMatchingPeriod(
            player: PlayerControl,
            periods: FrozenList<PeriodKey>,
            lastPeriod: PeriodKey?,
            period: TimelinePeriod
        ): PeriodKey? {
            val timeline = player.currentTimeline()
            val periodIndex = player.currentPeriodIndex()
            val periodUid: Any? = if (timeline.isEmpty()) {
                null
            } else {
                timeline.uidOfPeriod(periodIndex)
            }
            val nextAdGroupIndex = if (!player.isPlayingAd() && !timeline.isEmpty()) {
                val filledPeriod = timeline.periodAt(periodIndex, period, false)
                // periodAt fills period, then the content position in microseconds is shifted by
                // that period's offset in the window, giving the position within the period that
                // adGroupIndexAfterPositionUs takes.
                val positionInWindowUs = Util.msToUs(player.contentPosition()) - period.positionInWindowUs
                filledPeriod.adGroupIndexAfterPositionUs(positionInWindowUs)
            } else {
                -1
            }
            for (i in 0 until periods.size) {
                val candidate = periods[i]
                if (isMatchingPeriod(
                        candidate,
                        periodUid,
                        player.isPlayingAd(),
                        player.currentAdGroupIndex(),
                        player.currentAdIndexInAdGroup(),
                        nextAdGroupIndex
                    )
                ) {
                    return candidate
                }
            }
            if (periods.isEmpty() && lastPeriod != null && isMatchingPeriod(
                    lastPeriod,
                    periodUid,
                    player.isPlayingAd(),
                    player.currentAdGroupIndex(),
                    player.currentAdIndexInAdGroup(),
                    nextAdGroupIndex
                )
            ) {
                return lastPeriod
            }
            return null
        }

        /**
         * Builds a three-layer drawable tagged background, secondary progress and progress. Each
         * source is used as is only when it is already a BitmapDrawable of exactly the requested
         * square size; otherwise it is drawn into a new ARGB_8888 bitmap of that size. The
         * progress layer repeats horizontally instead of stretching.
         */
        @JvmStatic
        fun createProgressDrawable(resourceManager: ResourceManagerInternal, context: Context, dimenId: Int): LayerDrawable {
            val resources = context.resources
            val dimensionPixelSize = resources.getDimensionPixelSize(dimenId)
            val drawable = resourceManager.getDrawable(context, 2131230823)
            val drawable1 = resourceManager.getDrawable(context, 2131230824)
            val background: BitmapDrawable
            val tileModeX: BitmapDrawable
            if (drawable is BitmapDrawable
                && drawable.intrinsicWidth == dimensionPixelSize
                && drawable.intrinsicHeight == dimensionPixelSize
            ) {
                background = drawable
                // A separate BitmapDrawable over the same bitmap, so setting its tile mode does
                // not change the background layer.
                tileModeX = BitmapDrawable(background.bitmap)
            } else {
                val bitmap2 = Bitmap.createBitmap(
                    dimensionPixelSize,
                    dimensionPixelSize,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap2)
                drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
                drawable.draw(canvas)
                background = BitmapDrawable(bitmap2)
                tileModeX = BitmapDrawable(bitmap2)
            }
            tileModeX.tileModeX = Shader.TileMode.REPEAT
            val bitmap3: BitmapDrawable
            if (drawable1 is BitmapDrawable
                && drawable1.intrinsicWidth == dimensionPixelSize
                && drawable1.intrinsicHeight == dimensionPixelSize
            ) {
                bitmap3 = drawable1
            } else {
                val bitmap4 = Bitmap.createBitmap(
                    dimensionPixelSize,
                    dimensionPixelSize,
                    Bitmap.Config.ARGB_8888
                )
                val canvas2 = Canvas(bitmap4)
                drawable1.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
                drawable1.draw(canvas2)
                bitmap3 = BitmapDrawable(bitmap4)
            }
            val layers = arrayOf<Drawable>(background, bitmap3, tileModeX)
            val layerDrawable = LayerDrawable(layers)
            layerDrawable.setId(0, android.R.id.background)
            layerDrawable.setId(1, android.R.id.secondaryProgress)
            layerDrawable.setId(2, android.R.id.progress)
            return layerDrawable
        }

        /**
         * A key matches only with the same uid as windowUid. During an ad, its ad group must equal
         * playingAdIndex and its adIndexInAdGroup must equal playingPeriodIndex. Otherwise it must
         * be a content key, with ad group -1, whose nextAdGroupIndex equals the computed one; for
         * example, content before ad group 2 matches a key with -1 and 2.
         */
        @JvmStatic
        fun isMatchingPeriod(
            c: PeriodKey,
            windowUid: Any?,
            isPlayingAd: Boolean,
            playingAdIndex: Int,
            playingPeriodIndex: Int,
            nextAdGroupIndex: Int
        ): Boolean {
            if (c.periodUid != windowUid) {
                return false
            }
            val adGroupIndex = c.adGroupIndex
            return isPlayingAd && adGroupIndex == playingAdIndex && c.adIndexInAdGroup == playingPeriodIndex
                || !isPlayingAd && adGroupIndex == -1 && c.nextAdGroupIndex == nextAdGroupIndex
        }

        /**
         * mutate is called first so the filter applies to this drawable alone and not to others
         * sharing its constant state. A null mode falls back to DEFAULT_MODE.
         */
        @JvmStatic
        fun setPorterDuffColorFilter(drawable: Drawable, color: Int, mode: PorterDuff.Mode?) {
            drawable.mutate()
                .setColorFilter(
                    androidx.appcompat.widget.AppCompatDrawableManager.getPorterDuffColorFilter(
                        color,
                        mode ?: androidx.appcompat.widget.AppCompatDrawableManager.DEFAULT_MODE
                    )
                )
        }
    }
}
