/*
 * Implements many unrelated callback interfaces in one class, covering media caching, camera
 * surfaces, audio focus, Rx bridges, dialogs, SQLite helpers and a batch upload over HTTP. Each
 * method casts `target` to the single type its role needs, so an instance only works for the
 * callbacks that match the object it was built with; any other call fails with a
 * ClassCastException. Where one interface serves several roles, `kind` picks the branch, and the
 * branches share no state beyond `target`. Some roles create further instances of this class: the
 * Observable subscribe hands out a kind-21 click listener, and the Single subscribe for kind 8
 * registers a kind-9 completion listener, so the Rx and callback halves are joined only through
 * those instances.
 */
package app.dispatch2

import account.AccountInfo
import android.content.ClipData
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.camera.view.CameraController
import androidx.camera.view.PreviewView
import androidx.preference.Preference
import arch.MapFunction
import app.desktop.AppLog
import app.desktop.CallPairing
import app.desktop.LogLevel
import app.desktop.Profile
import androidx.media3.datasource.cache.CacheKeyFactory
import com.google.firebase.encoders.EncodingException
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R
import com.telvafen.syronor.forwarding.fwprofileslist.ChangeProfileStatusFragment
import com.telvafen.syronor.settings.SettingsFragment
import com.telvafen.syronor.storage.StorageFragment
import com.telvafen.syronor.storage.StoredEntity
import com.telvafen.widget.Message as TextMessage
import common.ImageAvailableListener
import common.ImageSource
import common.PlatformContentPayloadBuilder
import common.SendResponse
import compat.BundleReader
import com.google.common.util.concurrent.ListenableFuture
import app.car.CarListState as ContactListState
import app.car.CarCallHistoryPresenter
import androidx.media3.datasource.DataSource as ByteSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.DataSource.Factory as SourceFactory
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as OpenHelperCallback
import dialogs.DialogBuilder
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter as TimestampConverter
import futures.AsyncTransform
import gestures.PinchEvent
import imagewriting.ImageForwarder
import imecompat.CommitContentListener
import com.google.common.collect.ImmutableList
import app.readonly.EmptyList as EmptyItems
import logdata.LogBatch
import logdata.ServerReply
import mapping.MappedValue
import mapping.Mapper
import markers.Signal
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Util
import playback.AudioFocusLog
import playback.CachedSourceProvider
import playback.FocusChangeForwarder
import playback.HttpSourceProvider
import androidx.camera.view.TextureViewImplementation
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.internal.disposables.CancellableDisposable
import rxdisposable.Disposables
import io.reactivex.rxjava3.core.CompletableEmitter
import rxfunc.RxFunction
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.SingleEmitter
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as OpenHelperConfig
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as OpenHelperFactory
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import com.telvafen.syronor.util.TwoButtonsDialogFragment.UserChoice
import support.AudioFocusRequester
import support.HttpSendRequest
import surface.SettableSurface
import surface.SurfaceOutputHandle
import sync.GuardedBlock
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import text.Concat
import tracks.SelectorParameters
import tracks.TrackEntry
import tracks.TrackInfoFactory
import transport.BatchBackend
import ui.DialogButtonHandler
import ui.DialogCancelHandler
import ui.DialogViews
import ui.DialogDismisser as DismissDialogAction
import ui.SendClickHandler
import ui.TextChecks
import app.shared.GestureEvent
import app.shared.TransportLog
import app.shared.ViewFinder as ViewLookup
import app.rx2.ContentInfoHolder
import viewcompat.ContentPayloadBuilder
import viewcompat.LegacyContentPayloadBuilder
import viewcompat.ViewContentCompat
import webview.WebActivity
import worker.ResultMapper
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.HashMap
import java.util.Optional
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/** Callback shared by many listeners; [kind] selects which one an instance acts as, [target] is its owner. */
class SummaryListener(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) :
    TrackInfoFactory, androidx.preference.EditTextPreference.OnBindEditTextListener, androidx.fragment.app.FragmentResultListener,
    androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>, CommitContentListener, TimestampConverter, CompletableOnSubscribe,
    OnCompleteListener<Any?>, OpenHelperFactory, SingleOnSubscribe<Any>, CacheKeyFactory, SourceFactory,
    ImageAvailableListener, RxFunction, Preference.OnPreferenceClickListener, ObservableOnSubscribe<Any>, AsyncTransform,
    MapFunction, GuardedBlock {
    /**
     * Builds the cache key for a media request: an explicit key on the DataSpec wins as-is;
     * otherwise the key is the active profile's key, a '|', then the request URI. For example,
     * profile key "p1" and uri "u" give "p1|u", so the same URI is cached separately per profile.
     */
    override fun buildKey(request: DataSpec): String {
        val provider = target as CachedSourceProvider
        val key = request.key
        if (key != null) {
            return key
        }
        // The latest active-profile value must be an Optional; an empty Optional becomes null and
        // is turned into the IllegalStateException below, so no key is built without a profile.
        val optional = provider.profiles.activeProfile.latest() as Optional<*>
        val profile = (if (optional.isPresent) optional.get() else null) as Profile?
            ?: throw IllegalStateException("must have an active profile")
        val s = profile.profileKey()
        val uri: Uri = request.uri
        return s + "|" + uri
    }

    /**
     * Kind 15 turns a load error into a call-history list state with an empty query string, no
     * items and an error message; any other kind passes the value straight through the wrapped
     * Mapper.
     */
    override fun apply(obj: Any): Any {
        when (kind) {
            15 -> {
                val error = obj as Throwable
                val search = this.target as CarCallHistoryPresenter
                val items = EmptyItems.INSTANCE
                // The message falls back from the localized message to the raw message and then to
                // a string resource from the presenter's context, so the state always carries a
                // non-null text.
                val localizedMessage = error.localizedMessage
                    ?: error.message
                    ?: search.context.getString(2132017680)
                return ContactListState(
                    "",
                    items,
                    TextMessage(localizedMessage)
                )
            }

            else -> {
                return (this.target as Mapper).invoke(obj) as MappedValue
            }
        }
    }

    /** Asynchronous variant: returns the pending result produced by the wrapped mapper. */
    fun applyAsync(obj: Any?): ListenableFuture<*> {
        // The returned future is whatever the wrapped ResultMapper produces; no work is scheduled
        // here.
        return (this.target as ResultMapper).invoke(obj) as ListenableFuture<*>
    }

    /**
     * Restricts the field to numeric input and puts the cursor after the target string; the
     * target's length must not exceed the text already in the field, since setSelection rejects
     * positions past the end.
     */
    override fun onBindEditText(editText: EditText) {
        editText.run {
            inputType = InputType.TYPE_CLASS_NUMBER
            setSelection((this@SummaryListener.target as String).length)
        }
    }

    /**
     * Both branches return true, so the preference click is always treated as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        return when (kind) {
            SummaryListener.KIND_CHAR_SEQ -> {
                val fragment = this.target as SettingsFragment
                val navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                val bundle = Bundle()
                val currentDestination = navController.currentDestination
                // Only navigates when the current destination declares this action, because
                // NavController.navigate throws for an id the current destination cannot resolve;
                // with a null destination the click does nothing.
                if (currentDestination?.getAction(R.id.contact_permission_warning_dialog) != null) {
                    navController.navigate(R.id.contact_permission_warning_dialog, bundle, null)
                }
                true
            }

            else -> {
                (this.target as ObservableEmitter<Any>).onNext(Signal.INSTANCE)
                true
            }
        }
    }

    /**
     * Kind 3 handles the profile-status result; every other kind handles the storage removal
     * confirmation.
     */
    override fun onFragmentResult(s: String, bundle: Bundle) {
        when (kind) {
            SummaryListener.KIND_PREFERENCES -> {
                val fragment = this.target as ChangeProfileStatusFragment
                if (bundle.getBoolean("applied")) {
                    // The inclusive pop removes the list fragment as well as everything above it,
                    // and only when the result reports "applied" as true; a missing key reads as
                    // false.
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack(R.id.fwListFragment, true)
                }
            }

            else -> {
                val fragment = this.target as StorageFragment
                // A missing or unreadable choice defaults to Cancelled, so a dismissed dialog
                // never removes anything.
                val userChoice = BundleReader.readSerializable(bundle, "user_choice", UserChoice::class.java) as UserChoice?
                    ?: UserChoice.Cancelled
                val parcelable = BundleReader.readParcelable(bundle, "data", Parcelable::class.java) as Parcelable?
                val confirmed = userChoice.isConfirmed
                val entity = parcelable as StoredEntity?
                if (confirmed && entity != null) {
                    fragment.viewModel().removeRequests.push(entity)
                }
            }
        }
    }

    /**
     * Bridges a Task to a SingleEmitter: a successful non-null result succeeds the Single, while a
     * null result or a failed or cancelled task becomes an error.
     */
    override fun onComplete(task: Task<Any?>) {
        val emitter = this.target as SingleEmitter<Any>
        if (task.isSuccessful) {
            val comparable = task.result as Comparable<*>?
            if (comparable != null) {
                emitter.onSuccess(comparable)
                return
            }
            // A Single cannot emit null, so a successful task with no result is reported as an
            // error instead.
            emitter.onError(IllegalStateException("token is fetched, but equals null"))
        } else {
            // The message says whether the task was cancelled or failed, and the task's exception
            // is attached as the cause.
            emitter.onError(
                RuntimeException(
                    "task " + (if (task.isCanceled) "cancelled" else "failed"),
                    task.exception
                )
            )
        }
    }

    /**
     * Produces one TrackEntry per track in the group, pairing track index i with support[i] and
     * the shared selector parameters; support must hold at least trackCount values. For a group of
     * three tracks this yields entries 0, 1 and 2.
     */
    override fun create(rendererIndex: Int, group: TrackGroup, support: IntArray): ImmutableList<Any> {
        val builder = ImmutableList.builder<Any>()
        var i = 0
        while (i < group.trackCount) {
            val value = support[i]
            val parameters = this.target as SelectorParameters
            builder.add(TrackEntry(rendererIndex, group, i, parameters, value))
            ++i
        }
        return builder.build()
    }

    /**
     * Clears every dropped-event record and stamps the metrics upload time with the store's
     * current wall-clock time in one transaction, so both changes land together or not at all.
     */
    override fun run(): Any? {
        val store = (target as Uploader).eventStore as SQLiteEventStore
        val sQLiteDatabase: SQLiteDatabase = store.getDb()
        sQLiteDatabase.beginTransaction()
        return try {
            sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute()
            sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.time).execute()
            sQLiteDatabase.setTransactionSuccessful()
            null
        } finally {
            // endTransaction in finally commits only when setTransactionSuccessful was reached; if
            // either statement throws, both are rolled back and the exception propagates.
            sQLiteDatabase.endTransaction()
        }
    }

    /**
     * Forwards the newest camera frame to the image writer while holding the forwarder's lock, so
     * a frame cannot be queued after the forwarder is marked closed.
     */
    override fun onImageAvailable(source: ImageSource) {
        val forwarder = target as ImageForwarder
        synchronized(forwarder.lock) {
            if (forwarder.closed) {
                return
            }
            // If no image is available, or it has no media image, the callback does nothing.
            source.acquireLatest()?.mediaImage()?.run {
                if (forwarder.overrideTimestamp) {
                    // A stored timestamp of -1 counts as unset, so the image keeps its own
                    // timestamp even when overriding is enabled.
                    forwarder.timestamp.takeIf { it != -1L }?.also {
                        this.setTimestamp(it)
                    }
                }
                forwarder.writer.queueInputImage(this)
            }
        }
    }

    /**
     * Requests transient exclusive audio focus for voice communication and completes the
     * Completable once focus is granted; focus changes afterwards reach the emitter through the
     * FocusChangeForwarder.
     */
    override fun subscribe(emitter: CompletableEmitter) {
        val requester = this.target as AudioFocusRequester
        val attributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .build()
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
            .setAcceptsDelayedFocusGain(true)
            .setOnAudioFocusChangeListener(FocusChangeForwarder(0, emitter))
            .setAudioAttributes(attributes)
            .build()
        // The request is stored on the requester before asking for focus, so it is already
        // recorded when the result comes back.
        requester.focusRequest = request
        // With no AudioManager the result is null; that is logged as an unknown result, and
        // neither completion nor error is signalled.
        val focusRequestSuccess = requester.audioManager.let {
            val audioManager = it as AudioManager?
            audioManager?.requestAudioFocus(request)
        }
        val tag = AudioFocusLog.TAG
        // Logging happens only when the global minimum level allows Info; a configured logger also
        // checks its own level, and Android's Log is the fallback when no logger is set.
        if (AppLog.minLevel <= LogLevel.Info) {
            val logger: Logger? = AppLog.logger
            val s =
                when (focusRequestSuccess) {
                    AudioManager.AUDIOFOCUS_REQUEST_FAILED -> "AUDIOFOCUS_REQUEST_FAILED"
                    AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> "AUDIOFOCUS_REQUEST_GRANTED"
                    AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> "AUDIOFOCUS_REQUEST_DELAYED"
                    else -> { "unknown result (" + focusRequestSuccess + ")" }
                }
            if (logger != null) {
                if (logger.level <= LogLevel.Info) {
                    logger.output.print(LogLevel.Info, tag, Concat.join("focus request result - ", s))
                }
            } else {
                Log.println(Log.INFO, tag, "focus request result - " + s)
            }
        }
        // A delayed grant matches neither branch, so the emitter stays pending; a failed request
        // errors and also clears the stored request.
        if (focusRequestSuccess == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            emitter.onComplete()
        } else if (focusRequestSuccess == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            emitter.onError(RuntimeException("audio focus request failed"))
            requester.focusRequest = null
        }
    }

    /**
     * Converts a time in microseconds to a sample index, multiplying before dividing to keep
     * precision, then clamps it to the stream's valid range. For example, 500000 µs at 44100 Hz
     * gives 22050, and any result past the end becomes totalSamples - 1.
     */
    override fun timeUsToTarget(timeUs: Long): Long {
        val info = this.target as FlacStreamMetadata
        return Util.constrainValue(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L)
    }

    /**
     * Hands the future's completer to the owning surface object and returns a string that labels
     * the future for debugging; kind 4 sets a settable surface's completer, kind 5 a surface
     * output's close completer, and any other kind fills the texture view's next-frame slot.
     */
    override fun attachCompleter(completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>): Any {
        when (kind) {
            4 -> {
                val surface = this.target as SettableSurface
                surface.completer = completer
                return ("SettableFuture hashCode: ${surface.hashCode()}")
            }

            5 -> {
                val output = this.target as SurfaceOutputHandle
                output.closeCompleter = completer
                return ("SurfaceOutputImpl close future complete")
            }

            else -> {
                val bridge = this.target as TextureViewImplementation
                bridge.mNextFrameCompleter.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
        }
    }

    /**
     * Installs a kind-21 SummaryListener holding this emitter in the preference's Z field; that
     * listener's onPreferenceClick emits a Signal per click.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val pref = this.target as Preference
        pref.Z = SummaryListener(21, emitter)
    }

    /**
     * Kind 8 resolves the Single from a Task through a kind-9 completion listener; any other kind
     * shows the HTML-send dialog and resolves the Single from its buttons.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            8 -> {
                (this.target as Task<Any?>).addOnCompleteListener(SummaryListener(9, emitter))
                return
            }

            else -> {
                val activity = this.target as WebActivity
                val view: View = LayoutInflater.from(activity).inflate(2131558471, null, false)
                // The id tracks the view being looked up, so the exception below names the first
                // view that is missing; for example, a found spinner but a missing body field
                // reports html_body_edit.
                var id = R.id.html_params_spinner
                val htmlParams = ViewLookup.find(view, R.id.html_params_spinner) as Spinner?
                if (htmlParams != null) {
                    id = R.id.html_body_edit
                    val htmlBody = ViewLookup.find(view, R.id.html_body_edit) as EditText?
                    if (htmlBody != null) {
                        val layout = view as LinearLayout
                        val views = DialogViews(layout, htmlParams, htmlBody, 11)
                        htmlParams.adapter = ArrayAdapter.createFromResource(activity, 2130903044, 2131558574)
                        val builder = DialogBuilder(activity)
                        builder.setTitle(2132017274)
                        val configured = builder.setView(layout)
                            .setNegativeButton(2132017361, DialogButtonHandler(0))
                            .setPositiveButton(2132018124, SendClickHandler(activity, views, emitter))
                        val cancelHandler = DialogCancelHandler(emitter, 0)
                        configured.setOnCancelListener(cancelHandler)
                        configured.setCancelable(true)
                        val dialog = configured.create()
                        val dismissAction = DismissDialogAction(dialog, 0)
                        // Disposing the subscription runs the dismiss action, so the dialog is not
                        // left showing after the subscriber goes away.
                        Disposables.attach(emitter, CancellableDisposable(dismissAction))
                        dialog.show()
                        return
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                // Reached only when the spinner or the body field is absent from the inflated
                // layout.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    /**
     * Each call returns a new HTTP source whose MyPhoneSession header follows the current account:
     * it is set when the account has a non-empty session token and removed otherwise.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createSource(): ByteSource {
        val s = this.target as HttpSourceProvider
        val t0_ = CallPairing(23)
        val m_ = DefaultHttpDataSource(8000, 8000, t0_)
        val account: AccountInfo? = s.accounts.currentAccount()
        val token = account?.sessionToken() ?: ""
        if (TextChecks.hasText(token)) {
            // The token is read again from the current account rather than reusing the value
            // checked above.
            val sessionToken = s.accounts.currentAccount()?.sessionToken() ?: ""
            val requestProperties = m_.requestProperties
            synchronized(requestProperties) {
                // Both the reset of cached and the header change happen under the same lock, and
                // cached is cleared before the values map is modified.
                requestProperties.cached = null
                (requestProperties.values as HashMap<String, String>).put("MyPhoneSession", sessionToken)
            }
            return m_
        }
        val requestProperties = m_.requestProperties
        synchronized(requestProperties) {
            requestProperties.cached = null
            (requestProperties.values as HashMap<String, String>).remove("MyPhoneSession")
        }
        return m_
    }

    /**
     * Builds the framework SQLite open helper for the given configuration, passing two true flags,
     * and rejects a null or empty database name with an IllegalArgumentException.
     */
    override fun create(configuration: OpenHelperConfig): OpenHelper {
        val context = this.target as Context
        val callback = configuration.callback as OpenHelperCallback
        val str = configuration.name as String?
        if (!str.isNullOrEmpty()) {
            return FrameworkSQLiteOpenHelper(context, str, callback, true, true)
        }
        throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
    }

    /**
     * Turns content committed by an input method into a receive-content payload for the target
     * text field and reports whether the field accepted it.
     */
    override fun onCommitContent(info: ContentInfoHolder, flags: Int, opts: Bundle?): Boolean {
        var bundle0 = opts
        // When flag bit 1 is set, read permission for the content is requested first; if that
        // throws, the content is refused and false is returned.
        if ((flags and 1) != 0) {
            try {
                ((info.value as ContentInfoHolder).value as InputContentInfo).requestPermission()
            } catch (th: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", th)
                return false
            }
            val contentInfo = (info.value as ContentInfoHolder).value as InputContentInfo
            // The caller's options are copied rather than changed, then the content info is added
            // under the extra key so the receiver can reach it.
            bundle0 = if (bundle0 == null) {
                Bundle()
            } else {
                Bundle(bundle0)
            }
            bundle0.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
        }
        val inner = info.value as ContentInfoHolder
        val b = ClipData(
            (inner.value as InputContentInfo).description,
            ClipData.Item((inner.value as InputContentInfo).contentUri)
        )
        val payloadBuilder: ContentPayloadBuilder
        // On Android S and later the platform payload builder is used; earlier versions fill the
        // legacy builder's clip and source fields directly, and both use the same link URI and
        // extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            payloadBuilder = PlatformContentPayloadBuilder(b, 2)
        } else {
            val legacy = LegacyContentPayloadBuilder()
            payloadBuilder = legacy
            legacy.clip = b
            legacy.source = 2
        }
        payloadBuilder.setLinkUri((inner.value as InputContentInfo).linkUri)
        payloadBuilder.setExtras(bundle0)
        val payload = payloadBuilder.build()
        // True means performReceiveContent returned null; any returned payload makes this false.
        return ViewContentCompat.performReceiveContent(this.target as androidx.appcompat.widget.AppCompatEditText, payload) == null
    }

    /**
     * Uploads one log batch as a gzip-compressed JSON POST and maps the outcome to a SendResponse
     * made of status code, optional redirect URL and wait time.
     */
    fun send(request: HttpSendRequest): SendResponse {
        val backend = this.target as BatchBackend
        val tag = "TRuntime." + "CctTransportBackend"
        val loggable = Log.isLoggable(tag, Log.INFO)
        val url = request.url as URL
        if (loggable) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val httpURLConnection = url.openConnection() as HttpURLConnection
        httpURLConnection.connectTimeout = 30000
        httpURLConnection.readTimeout = backend.readTimeout
        httpURLConnection.doOutput = true
        // Redirects are not followed automatically; a 301, 302 or 307 is returned below with its
        // Location so the caller can decide what to do.
        httpURLConnection.instanceFollowRedirects = false
        httpURLConnection.requestMethod = "POST"
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            // The API key header is added only when the request carries a key.
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The batch is written through gzip into the request body; closing the gzip stream
            // before the response is read finishes the compressed body.
            httpURLConnection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    backend.encoder.encode(
                        request.payload as LogBatch,
                        BufferedWriter(
                            OutputStreamWriter(
                                gZIPOutputStream
                            )
                        )
                    )
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException, so they
            // must be caught before it; otherwise a connection failure would be reported as 400
            // instead of 500.
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return SendResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return SendResponse(500, null, 0L)
        } catch (e: EncodingException) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return SendResponse(400, null, 0L)
        } catch (e: IOException) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return SendResponse(400, null, 0L)
        }
        val responseCode = httpURLConnection.responseCode
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        TransportLog.debug(
            "CctTransportBackend",
            "Content-Type: %s",
            httpURLConnection.getHeaderField("Content-Type")
        )
        TransportLog.debug(
            "CctTransportBackend",
            "Content-Encoding: %s",
            httpURLConnection.getHeaderField("Content-Encoding")
        )
        // Any code that is neither a redirect nor 200 is returned with no URL and a zero wait.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return SendResponse(responseCode, null, 0L)
            }
            httpURLConnection.inputStream.use { inputStream ->
                val inputStream1: InputStream =
                    if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                inputStream1.use { stream ->
                    val waitMillis = ServerReply.parse(
                        BufferedReader(
                            InputStreamReader(
                                stream
                            )
                        )
                    ).waitMillis
                    // A 200 reply yields the wait time parsed from the server's reply.
                    return SendResponse(responseCode, null, waitMillis)
                }
            }
        }
        // Only the three redirect codes get here, and the Location header becomes the redirect
        // URL.
        val headerField = httpURLConnection.getHeaderField("Location")
        return SendResponse(
            responseCode,
            URL(headerField),
            0L
        )
    }

    /**
     * Reacts only to pinch events and only by logging, depending on whether the controller's use
     * cases are attached to a camera; with no controller, nothing happens.
     */
    fun onGesture(event: GestureEvent) {
        val mode = PreviewView.m0
        val preview = target as PreviewView
        if (event is PinchEvent) {
            val controller: CameraController? = preview.controller
            if (controller != null) {
                if (!controller.isCameraAttached()) {
                    androidx.camera.core.Logger.w("CameraController", "Use cases not attached to camera.")
                } else {
                    androidx.camera.core.Logger.d("CameraController", "Pinch to zoom disabled.")
                }
            }
        }
    }

    /**
     * Named kind values used by onPreferenceClick and onFragmentResult; the other methods compare
     * kind against literal numbers.
     */
    companion object {
        private const val KIND_CHAR_SEQ = 19
        private const val KIND_PREFERENCES = 3
    }
}
