/*
 * Routes many unrelated callback interfaces through one object: the integer kind picks a branch,
 * and the single payload holds the object that branch works on. The secondary constructors
 * delegate to the two-argument primary constructor, then may replace payload with an object they
 * build. The interface methods cast payload to the type their branch expects, so a method works
 * only on instances built with a matching kind and payload. The branches cover chat-list mapping
 * and reactive chains, camera session cleanup, binder telemetry, cascading-menu hover delays,
 * stream copying, caption descriptor parsing and image-header byte reading.
 */
package app.tcx.dispatch

import app.dispatch2.AppEnvironment
import app.tcx.bytes.ByteConstants
import app.tcx.bytes.ByteReader
import app.tcx.camera.SessionController
import app.tcx.camera.SessionStates
import app.tcx.camera.SynchronizedSession
import app.tcx.cameracompat.CaptureSessionApi28
import app.tcx.chat.ChatHistoryLoader
import app.tcx.chat.ChatOptions
import app.tcx.chat.FileUploader
import app.tcx.chat.HistoryResponse
import app.tcx.chat.HistoryResult
import app.tcx.chat.UiChange
import app.tcx.chat.UiChangeMapper
import app.tcx.collect.ImmutableItems
import app.tcx.compat.AudioAttributesApi32
import app.tcx.compat.SmsComposeAction
import app.tcx.core.CoreHolder
import app.tcx.deferred.DeferredRunnable
import app.tcx.encoding.DataEncoder
import app.tcx.encoding.EncodeOptions
import app.tcx.executors.HandlerExecutor
import app.tcx.features.FeatureGate
import app.tcx.flags.FlagSet
import app.tcx.functions.PairMapper
import app.tcx.functions.ValueMapper
import app.tcx.functions.ValuePredicate
import app.tcx.futures.ResultCallback
import app.tcx.imageheader.HeaderReader
import app.desktop.AppLog as Logger
import app.tcx.media.StreamInfo
import app.tcx.menus.CascadingPopup
import app.tcx.menus.MenuData
import app.tcx.menus.MenuInfo
import app.tcx.parcel.BaseProxy
import app.tcx.parcel.ParcelWriter
import app.tcx.pool.BufferPool
import app.tcx.remote.ClientCall
import app.tcx.rxchain.CallbackSource
import app.tcx.rxchain.FlatMapSource
import app.tcx.rxfunctions.Functions
import app.tcx.rxops.ActionSource
import app.tcx.rxops.SharedSource
import app.tcx.rxops.SourceObservable
import app.tcx.rxsingle.ErrorSource
import app.tcx.rxsingle.ObserveSource
import app.tcx.sms.SmsSender
import app.tcx.sms.SmsStepCallback
import app.tcx.state.ViewStateHolder
import app.tcx.support.CaptureSessionBase
import app.tcx.tasks.TaskCompletion
import app.tcx.telemetry.TelemetryClient
import app.telemetry.TelemetryServiceProxy
import app.tcx.timing.Throttle
import app.tcx.upload.UploadTask
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.media.AudioAttributes
import android.os.Build
import android.os.Handler
import android.os.Parcel
import android.os.SystemClock
import android.util.Log
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.appcompat.widget.e0_2
import androidx.media3.common.b_2
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.google.android.gms.common.internal.TelemetryData
import com.telvafen.myphone.proto.ResponseSystemParameters
import com.telvafen.syronor.chatlist.ChatListBinderImpl
import com.telvafen.syronor.chatlist.ChatListMode
import com.telvafen.syronor.chatlist.ChatListScreen
import com.telvafen.syronor.chatlist.ChatListSource
import com.telvafen.syronor.chatlist.ChatListState
import com.telvafen.syronor.chats.sms.CreateSmsBinder
import app.shared.SourceLoaders
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AwayFwProfileCopy : ClientCall, ValuePredicate, ValueMapper, MenuItemHoverListener, DataEncoder,
    HeaderReader, ResultCallback, PairMapper {
    /**
     * Branch selector read by apply, test, accept and onError; it is fixed at construction, while
     * the same kind may mean different things in different methods.
     */
    val kind: Int
    /**
     * Mutable so that secondary constructors can delegate with null and fill it in afterwards;
     * each branch casts it to its own expected type.
     */
    var payload: Any?

    constructor(
        kind: Int,
        flag: Boolean
    ) : this(kind, null)

    /**
     * Kind 4 stores the screen, so that apply can later read the selected spinner category from
     * it.
     */
    constructor(ctrl: ChatListScreen) :
            this(4, ctrl as Any?)

    /**
     * Kind 8 wraps the context in an environment object created with its second argument set to
     * false.
     */
    constructor(ctx: Context) :
            this(8, AppEnvironment(ctx, false) as Any)

    /* kind 29 런타임 분기 */
    constructor(
        session: CameraCaptureSession,
        handler: Handler
    ) : this(29, null) {
        // The payload type depends on the running SDK: on 28 and above the session is wrapped
        // directly, and below that it gets an executor built from the handler.
        payload = if (Build.VERSION.SDK_INT >= 28) {
            CaptureSessionApi28(session, null)
        } else {
            CaptureSessionBase(session, HandlerExecutor(handler))
        }
    }

    /* 매핑 0: AudioAttributes 빌드 */
    constructor(
        d: AudioSpec
    ) : this(0, null) {
        // Flags are cleared and usage is fixed, so only the content type and the capture policy
        // come from the spec.
        val builder = AudioAttributes.Builder()
            .setContentType(d.contentType)
            .setFlags(0)
            .setUsage(1)
        val sdk = Build.VERSION.SDK_INT
        // Each setter is guarded by its minimum SDK, so older devices build the attributes with
        // only the base fields.
        if (sdk >= 29) e0_2.i(builder, d.capturePolicy)
        if (sdk >= 32) {
            AudioAttributesApi32.applySpatialization(builder)
            AudioAttributesApi32.applySpatialFlag(builder)
        }
        payload = builder.build()
    }

    /* kind 16: 500ms */
    constructor(
        k: Int
    ) : this(k, null) {
        // The constructor argument becomes the kind itself, so only 16 gets a 500 ms throttle, and
        // any other value gets a FlagSet constructed with 12 that applyFlag fills later.
        when (k) {
            16 -> {
                payload = Throttle(500L) as Any?
            }

            else -> {
                val e = FlagSet(12)
                payload = e
            }
        }
    }

    /**
     * Primary constructor; every other constructor ends up here, and the two-value form lets
     * callers pair any kind with any prepared payload.
     */
    constructor(
        kind: Int,
        payload: Any?
    ) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Yields true only when the gate's current settings exist, their profile exists and is
     * enabled, and the system parameters report the option on; a null at any step gives false.
     */
    override fun apply(uiChange: Any?, street: Any?): Any {
        val streetInfo = street as ResponseSystemParameters
        val deviceBlocker = (payload as FeatureGate).settings.current()
        return deviceBlocker != null && deviceBlocker.profile()
            ?.let { it.enabled && streetInfo.isOptionEnabled() } ?: false
    }

    /**
     * Maps one input value by kind; the input's meaning changes with the branch, for example a
     * Boolean for 6 and 13, a state for 7, or a file and content-type pair for 12.
     */
    override fun apply(chatListViewModel: Any?): Any? {
        when (kind) {
            4 -> return ((payload as ChatListScreen).categorySpinner().selectedItem as ChatListBinderImpl.ChatCategory).value
            // A true input returns the stored mode, and a false input always falls back to
            // DEFAULT.
            6 -> return if (chatListViewModel as Boolean) payload as ChatListMode else ChatListMode.DEFAULT
            7 -> {
                val chatListHistControllerRes = chatListViewModel as ChatListState
                return Pair(chatListHistControllerRes, payload as ChatListSource)
            }
            10 -> {
                val uiChange = chatListViewModel as UiChange
                // Each UI change becomes a new observable over the shared source, mapped by a
                // mapper bound to that change.
                return SourceObservable(payload as SharedSource).mapWith(UiChangeMapper(uiChange, 0))
            }
            11 -> {
                val histResp = chatListViewModel as HistoryResponse
                val chatLogTailChanges = payload as ChatHistoryLoader
                val tailUpdate = chatLogTailChanges.chatKey
                // The chat key comes from the loader stored at construction, not from the
                // response, so every result carries the loader's key with the response's entries
                // and completion flag.
                return HistoryResult(tailUpdate, histResp.entries, histResp.complete)
            }
            12 -> {
                val uploadRequest = chatListViewModel as Pair<*, *>
                val file: File = uploadRequest.first as File
                val contentType: String = uploadRequest.second as String
                val mediaTypeObj = payload as FileUploader
                // The pair must hold the File first and the content-type String second; the upload
                // task gets the payload uploader and is wrapped in a deferred action source.
                val request = UploadTask(5, file, mediaTypeObj, contentType)
                return ActionSource(4, request)
            }
            13 -> {
               val bool = chatListViewModel as Boolean
               val f2 = payload as ChatOptions
               return if (bool) {
                    f2.onState
               } else {
                    f2.offState
               }
           }
            18 -> {
                // The counter is shared state: each call returns its current value as seconds and
                // then increments it, so values 0, 1, 2 give 0s, 1s, 2s on successive calls.
                val countdown = payload as kotlin.jvm.internal.Ref.IntRef
                val quarter = countdown.element.toDuration(DurationUnit.SECONDS)
                countdown.element++
                return quarter
            }
            19 -> {
                val newParticipant = chatListViewModel as CreateSmsBinder.Params
                val presenter = payload as CoreHolder
                val p = presenter.sender as SmsSender
                val phoneNumber = newParticipant.phoneNumber
                val name = newParticipant.name
                val dialog = newParticipant.isDialog
                val repo = p.connection
                // Builds a chain: load a profile from the sender's connection, flat-map it into an
                // SMS compose action for the given number, name and dialog flag, attach two step
                // callbacks to the presenter, then observe with an empty consumer.
                val profile = SourceLoaders.load(repo)
                val myInfoResponse = SourceObservable(profile)
                val f1 = SmsComposeAction(p, phoneNumber, dialog, name, 11)
                val flatMapped = FlatMapSource(myInfoResponse, f1, 0)
                val f_p6 = CallbackSource(flatMapped, SmsStepCallback(presenter, 1), 3)
                val flat = CallbackSource(f_p6, SmsStepCallback(presenter, 2), 1)
                return ObserveSource(flat, Functions.EMPTY, 1)
            }
            else -> {
                // Any kind not listed above lands here and treats payload as the error to emit
                // through an error source.
                val throwable = payload as Throwable
                Objects.requireNonNull(throwable, "throwable is null")
                return ErrorSource(3, throwable)
            }
        }
    }

    /**
     * Kind 3 passes while the holder's state is unset; any other kind passes while the shared
     * BooleanRef is false, so flipping that ref elsewhere stops the filter.
     */
    override fun test(path: Any?): Boolean {
        return when (kind) {
            3 -> !(payload as ViewStateHolder).state.isSet()
            else -> !(payload as kotlin.jvm.internal.Ref.BooleanRef).element
        }
    }

    /**
     * Returns how many bytes were actually skipped. When skip makes no progress, one byte is read
     * to tell a stall from end of stream. For example, asking for 10 with 4 bytes left: skip
     * returns 4, then skip returns 0, read returns -1, the loop breaks and 4 is returned.
     */
    override fun skipBytes(index: Long): Long {
        if (index < 0) return 0
        var s = index
        while (s > 0) {
            val buf = payload as InputStream
            val n = buf.skip(s)
            if (n > 0) { s -= n }
            else {
                if (buf.read() == -1) break
                s--
            }
        }
        return index - s
    }
    override fun accept(lastPage: Any?) {
        when (kind) {
           24 -> {
           }
           else -> {

           }
        }
    }

    /**
     * Kind 24 handles a failed session open on a controller; other kinds release a synchronized
     * session and the closing sessions queued before it.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            24 -> {
                val adView = payload as SessionController
                synchronized(adView.lock) {
                    // The opener is stopped under the controller lock before the state is checked,
                    // so the state read is consistent with the stop.
                    adView.opener.stop()
                    val k = SessionStates.ordinal(adView.state)
                    // Only state ordinals 3, 5 and 6 lead to a close; a CancellationException is
                    // ignored even in those states, so cancelled opens are not logged or closed
                    // here.
                    if (k == 3 || k == 5 || k == 6) {
                        if (e is CancellationException) { } else {
                            Logger.warn("CaptureSession", "Opening session with fail ".plus(SessionStates.name(adView.state)), e)
                            adView.finishClose()
                        }
                    } else run { }
                }
            }
            else -> {

                val coordinator = payload as SynchronizedSession

                synchronized(coordinator.lock) {
                    // Surfaces are released and nulled under the session lock, so repeating this
                    // for the same session decrements use counts only once.
                    coordinator.surfaces?.let {
                        for (loader in it) {
                            loader.decrementUseCount()
                        }
                        coordinator.surfaces = null
                    }
                }
                // The finished callback runs outside the lock.
                coordinator.sessionCallback.onSessionFinished()
                // Sessions queued before this one in the closing list are released and finished
                // too; the walk stops at this session, so later ones are left alone.
                for (uiLogHandle in coordinator.repository.closingSessions()) {
                    if (uiLogHandle == coordinator) {
                        break
                    }
                    synchronized(uiLogHandle.lock) {
                        uiLogHandle.surfaces?.let {
                            for (loader in it) {
                                loader.decrementUseCount()
                            }
                            uiLogHandle.surfaces = null
                        }
                    }
                    uiLogHandle.sessionCallback.onSessionFinished()
                }
                // Finally the session is removed from the repository's session collection under
                // the repository lock.
                coordinator.repository.apply {
                    synchronized(lock) {
                        sessions.apply {
                            coordinator.let {
                                remove(it)
                            }
                        }
                    }
                }
            }
        }
    }
    override fun sendTelemetryRequest(it: Any?, tk: Any?) {
        val client = it as TelemetryClient
        val completion = tk as TaskCompletion
        val batchResult: BaseProxy = client.q() as TelemetryServiceProxy
        // The parcel is recycled in finally, so it is returned even if transact throws; in that
        // case the completion is never given a result.
        val data = Parcel.obtain()
        data.writeInterfaceToken(batchResult.descriptor)
        ParcelWriter.writeParcelable(data, payload as TelemetryData)
        try {
            // Transaction code 1 with a null reply; flag 1 is the binder one-way flag, so the call
            // does not wait for the remote side.
            batchResult.remote.transact(1, data, null, 1)
        } finally {
            data.recycle()
        }
        completion.setResult(null)
    }

    override fun onItemHoverEnter(
        menu: MenuData,
        item: MenuItemImpl
    ) {
        // Hovering cancels every pending submenu message, then schedules the new one 200 ms later,
        // keyed by the hovered menu.
        val viewModel = payload as CascadingPopup
        with(viewModel) {
            subMenuHandler.apply {
                removeCallbacksAndMessages(null)
                var menuIndex = -1
                // The index is found by reference identity against the showing menus, and only the
                // first match is kept.
                showingMenus.forEachIndexed { index, menuItem ->
                    if (menuIndex == -1 && menu === (menuItem as MenuInfo).menu) {
                        menuIndex = index
                    }
                }
                if (menuIndex == -1) {
                    return // Invalid menu, do nothing
                }
                var nextMenu: MenuInfo? = null
                val sub = menuIndex + 1
                // The next menu is the one shown after the hovered menu, or null when the hovered
                // menu is the last one.
                if (sub < showingMenus.size) {
                    nextMenu = showingMenus[sub] as MenuInfo
                }
                // The hovered menu is the message token, which is what onItemHoverExit removes to
                // cancel this post.
                postAtTime(DeferredRunnable(this@AwayFwProfileCopy, nextMenu, item, menu, 2), menu, SystemClock.uptimeMillis() + 200L)
            }
        }
    }

    /**
     * Cancels only the messages posted with this menu as token, so a pending submenu opens only if
     * the pointer stays for the full delay.
     */
    override fun onItemHoverExit(menu: MenuData, item: MenuItemImpl) {
        val viewModel = payload as CascadingPopup
        viewModel.subMenuHandler.removeCallbacksAndMessages(menu)
    }

    override fun
            writeStreamToFile(
        inputStream: Any?,
        file: File,
        options: EncodeOptions
    ): Boolean {
        inputStream as InputStream
        val byteArrayPool = payload as BufferPool
        var inputStream = inputStream
        // A 64 KiB buffer is borrowed from the pool and returned in finally, whether the copy
        // succeeds, fails with IOException or throws anything else.
        val buffer =
            byteArrayPool.get(65536, ByteArray::class.java) as ByteArray
        var fos: FileOutputStream? = null
        var success = false
        try {
            fos = FileOutputStream(file)

            while (true) {
                val read: Int = inputStream.read(buffer)
                if (read != -1) {
                    fos.write(buffer, 0, read)
                } else {
                    break
                }
            }
            // success turns true only after the explicit close, so a failure while flushing on
            // close still yields false.
            fos.close()
            success = true
        } catch (e: IOException) {
            // Failures are only logged, and only when debug logging is enabled for this tag; the
            // caller learns of them through the false result.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            fos?.apply {
                try {
                    fos.apply {
                        close()
                    }
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            byteArrayPool.put(buffer)
        }
        return success
    }

    /**
     * Only true adds the index; false never removes a flag already set.
     */
    fun applyFlag(i: Int, newState: Boolean) {
        val cs: FlagSet = payload as FlagSet
        if (newState) {
            cs.add(i)
        }
    }

    /**
     * Walks a sequence of type and size descriptors. Without a matching descriptor the payload
     * list is returned unchanged; a later matching descriptor replaces an earlier one's list.
     */
    fun parseClosedCaptions(out: StreamInfo): List<*> {
        val ccReader = ByteReader(out.descriptorBytes as ByteArray) // ByteBuffer가 아님
        var closedCaptionList: List<*> = payload as ImmutableItems
        while (ccReader.bytesLeft() > 0) {
            val type = ccReader.readUnsignedByte()
            val size = ccReader.readUnsignedByte()
            // The end position is fixed before the body is read, so seeking to it skips unknown
            // descriptors and any unread bytes.
            val endPos: Int = ccReader.position + size
            if (type == 134) {
                val captionFormats = ArrayList<Any?>()
                closedCaptionList = captionFormats
                // Only the low five bits give the service count, so 0xE3 yields 3 entries.
                val serviceBlockCount: Int = ccReader.readUnsignedByte() and 0x1F
                for (i in 0 until serviceBlockCount) {
                    val serviceCaptionList = ccReader.readString(3, StandardCharsets.UTF_8)
                    val serviceByte: Int = ccReader.readUnsignedByte()
                    // The top bit marks a digital service, whose number comes from the low six
                    // bits; otherwise the number is 1. For example, 0x85 gives digital service 5
                    // with the 708 type, and 0x05 gives service 1 with the 608 type.
                    val isDigital: Boolean = (serviceByte and 0x80) != 0
                    val serviceNumber: Int = if (isDigital) serviceByte and 0x3F else 1

                    var mimeType = "application/cea-608"
                    if (isDigital) {
                        mimeType = "application/cea-708"
                    }
                    val byteValue: Byte = ccReader.readUnsignedByte().toByte()

                    ccReader.skipBytes(1)

                    var initializationData: List<ByteArray>? = null
                    if (isDigital) {
                        // For digital services, bit 0x40 of the flags byte becomes a one-byte
                        // initialization entry, 1 or 0.
                        val isDefaultDisplay: Boolean = (byteValue.toInt() and 0x40) != 0
                        ByteConstants.EMPTY
                        initializationData = Collections.singletonList(
                            if (isDefaultDisplay) byteArrayOf(1) else byteArrayOf(0)
                        )
                    }
                    val caption = FormatBuilder()
                    caption.sampleMimeType = MimeTypeUtil.normalize(mimeType)
                    caption.language = serviceCaptionList
                    caption.accessibilityChannel = serviceNumber
                    caption.initializationData = initializationData
                    captionFormats.add(b_2(caption))
                }
            }
            ccReader.setPosition(endPos)
        }
        return closedCaptionList
    }


    /**
     * Returns a single byte widened to 0..255, despite the Short type, and throws the parser's
     * end-of-file exception instead of returning -1.
     */
    override fun writeShort(): Short {
        return (payload as InputStream).read().let {
            if (it == -1) {
                throw DefaultImageHeaderParser.Reader.EndOfFileException()
            } else {
                it.toShort()
            }
        }
    }

    override fun writeUnsignedShort(): Int {
        // Reads big-endian: the left call runs first, so bytes 0x12 then 0x34 give 0x1234, which
        // is 4660.
        return (writeShort().toInt() shl 8) or
                writeShort().toInt()
    }

    /**
     * Keeps reading until count bytes arrive or the stream ends, and throws only when nothing was
     * read and the stream is already at end. A count of 0 returns 0 without reading.
     */
    override fun readFully(count: Int, buffer: ByteArray?): Int {
        var totalRead = 0
        var read = 0
        while (totalRead < count) {
            read = (payload as InputStream).read(buffer, totalRead, count - totalRead)
            if (read == -1) break
            totalRead += read
        }
        if (totalRead == 0 && read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return totalRead
    }
    }
