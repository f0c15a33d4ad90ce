/*
 * Bundles several unrelated callbacks in one class, with the role chosen by the kind code set in
 * the constructor and with target and extra holding whatever that role needs. As a MediaCodec
 * adapter (kind 6), it forwards buffer, surface and parameter calls to the codec in target,
 * registers the codec with the loudness holder on API 35 and up, and undoes that in release. As a
 * map function, apply switches on kind for four jobs: looking up a local contact by e-mail through
 * a cache, picking chat filter pairs, running a CRM search, or matching a lookup result by
 * address. Any other kind builds a ContactItemState. Kind 7 keeps an ordered bucket list and a
 * bucket-to-entries map guarded by the instance lock, and the future callbacks complete the
 * Completer in target. Every cast assumes the matching constructor was used, so calling a method
 * meant for another role throws ClassCastException.
 */
package app.contacts2

import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
import android.view.Surface
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import com.google.common.util.concurrent.ListenableFuture
import app.chats.data.CrmRequestKey
import app.chats.data.RemoteContactsRequester as RemoteContactsRequesterImpl
import app.contactbadge.ContactItemState
import app.desktop.LogLevel
import app.presence.LinkClickListener
import app.rx.RxSchedulers
import app.session.ConnectedState
import app.shared.ControllerObservables
import app.shared.Preconditions
import audio.LoudnessControllerHolder
import com.google.common.util.concurrent.FutureCallback
import java.util.concurrent.CancellationException
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.ResponseSystemParameters
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.contacts.TemporaryContactType
import app.chat2.ContactActions as ProtoContactConverter
import decoder.CryptoData
import fontrequest.FontLoadCallback
import fonts.FontLoadResult
import functions.MapFunction
import io.reactivex.rxjava3.core.Observable
import jobs.FontFailureTask
import mediacodec.CodecAdapter
import mediacodec.RenderedFrameListener
import reactive.ResultSources
import registry.DecoderEntry
import selectors.IndexedSelector
import tasks.TypefaceDeliveryTask
import tracking.TrackedSource
import app.shared.Checks
import video.FrameRenderedCallback
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.Optional

class CodecWrapper : MapFunction<Any?, Any?>, CodecAdapter, FutureCallback<Any?> {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    @JvmField
    var extra: Any? = null

    /**
     * General constructor that stores both payloads as given, e.g. kind 0 with the contacts
     * service and an e-mail, or kind 2 with the remote search and its params.
     */
    constructor(target: Any?, kind: Int, extra: Any?) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    /**
     * Sets up the address-lookup role (kind 3): apply later lowercases the address, matches it
     * against lookup entries and converts the hit with the resolver.
     */
    constructor(address: String, resolver: MyPhoneContactResolver) {
        this.kind = 3
        this.extra = address
        this.target = resolver
    }

    constructor(kind: Int) {
        this.kind = kind
        // Only kind 7 gets its own bucket list and map; any other kind passed here leaves target
        // and extra null.
        if (kind == 7) {
            this.target = ArrayList<String>()
            this.extra = HashMap<String, MutableList<DecoderEntry>>()
        }
    }

    constructor(source: TrackedSource) {
        this.kind = 8
        this.target = source
        // Membership in this set is by reference, so two equal but distinct objects are both kept.
        val set: MutableSet<Any?> = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
        this.extra = set
    }

    constructor(codec: MediaCodec, loudness: LoudnessControllerHolder?) {
        this.kind = 6
        this.target = codec
        this.extra = loudness
        // Loudness registration exists only on API 35 and up; below that, or without a holder, the
        // codec is wrapped with nothing registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && loudness != null) {
            val controller = loudness.controller as LoudnessCodecController?
            if (controller == null || controller.addMediaCodec(codec)) {
                // The codec is recorded in the holder's set when there is no controller or the
                // controller accepted it; checkState fails if the same codec was already recorded.
                Checks.checkState((loudness.codecs as HashSet<MediaCodec>).add(codec))
            }
        }
    }

    override fun release() {
        val loudness = extra as LoudnessControllerHolder?
        val codec = target as MediaCodec
        // The finally block runs even if stop throws, so the codec is still unregistered and
        // released.
        try {
            // stop is called only on API 30 through 32; other levels go straight to release.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                codec.stop()
            }
        } finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && loudness != null) {
                loudness.unregister(codec)
            }
            codec.release()
        }
    }

    /**
     * Kinds 0 to 3 each return a stream or an Optional, and every other kind builds a
     * ContactItemState from target, extra and the boolean input.
     */
    override fun apply(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                val parameters = obj as ResponseSystemParameters
                val repository = target as AndroidContactsService
                val email = extra as String
                // Every read and write of contactsById here locks on the map itself, so concurrent
                // lookups see a consistent cache.
                val cached = synchronized(repository.contactsById) {
                    repository.contactsById.get(email)
                }
                // A hit, including a previously stored empty marker, answers without touching the
                // content provider.
                if (cached != null) {
                    ResultSources.of(cached)
                } else {
                    val log = repository.log
                    if (log.minLevel <= LogLevel.Debug) {
                        log.writer.write(LogLevel.Debug, AndroidContactsService.TAG, "****** resolving local contact by e-mail: $email")
                    }
                    try {
                        // Asks the contacts provider for e-mail data rows whose value equals the
                        // address.
                        val query = repository.context.contentResolver.query(
                            ContactsContract.Data.CONTENT_URI,
                            AndroidContactsService.CONTACT_COLUMNS,
                            "mimetype=? AND data1=?",
                            arrayOf("vnd.android.cursor.item/email_v2", email),
                            null
                        )
                        query.use {
                            // use closes the cursor on every path; a null cursor or no rows counts
                            // as not found.
                            if (query == null || !query.moveToFirst()) {
                                // Remember that nothing was found for this address
                                val empty = repository.emptyContact
                                // Storing the empty marker lets later calls for the same address
                                // be answered from the cache instead of querying again; this call
                                // itself returns the shared contacts stream.
                                synchronized(repository.contactsById) {
                                    repository.contactsById.put(email, empty)
                                }
                                repository.contactsObservable
                            } else {
                                val backendContact = repository.readContact(query, parameters.contactOptions)
                                // readContact can yield null for an existing row; then nothing is
                                // cached and the shared stream is returned, so the next call
                                // queries again.
                                if (backendContact != null) {
                                    val optIm = Optional.of(ImmutableContact(backendContact))
                                    synchronized(repository.contactsById) {
                                        repository.contactsById.put(email, optIm)
                                    }
                                    ResultSources.of(optIm)
                                } else {
                                    repository.contactsObservable
                                }
                            }
                        }
                    } catch (th: Throwable) {
                        // A failed query writes no cache entry, so the next call for this address
                        // retries it.
                        val errorLog = repository.log
                        if (errorLog.minLevel <= LogLevel.Error) {
                            errorLog.writer.write(LogLevel.Error, AndroidContactsService.TAG, "failed to resolve contact for $email")
                        }
                        repository.contactsObservable
                    }
                }
            }
            1 -> {
                // The input pair is (use cached filters, is search screen).
                val (useCachedFilters, isSearch) = obj as Pair<Boolean, Boolean>
                val buttonShowChats = extra as ChatFilterSource
                if (useCachedFilters) {
                    val connectedState = target as ConnectedState
                    // Example: with extended filters on and isSearch true this gives
                    // (searchFilters, allFilter); with both false it gives
                    // (mainFilterTypesWithoutCompany, crmFilter).
                    val pair = if (connectedState.features.extendedFilters) {
                        if (isSearch) {
                            Pair(buttonShowChats.searchFilters, buttonShowChats.allFilter)
                        } else {
                            Pair(buttonShowChats.mainFilters, buttonShowChats.crmFilter)
                        }
                    } else {
                        if (isSearch) {
                            Pair(buttonShowChats.searchFilterTypes, buttonShowChats.allFilter)
                        } else {
                            Pair(buttonShowChats.mainFilterTypesWithoutCompany, buttonShowChats.crmFilter)
                        }
                    }
                    Observable.just(pair)
                } else {
                    // Without cached filters the pair follows system parameters: CRM hiding is
                    // applied, repeats are dropped and IndexedSelector picks the pair for
                    // isSearch.
                    ControllerObservables.systemParameters(buttonShowChats.myPhoneController).map(ContactFlowFunctions.HIDE_CRM_CONTACTS).distinctUntilChanged(RxSchedulers.DEFAULT).map(IndexedSelector(isSearch, 8, buttonShowChats))
                }
            }
            2 -> {
                val state = obj as ConnectedState
                val search = target as RemoteContactSearch
                val p = extra as SearchParams
                val requester = search.remoteContactsRequester as RemoteContactsRequesterImpl
                // The request key is built from the search text and the portion size only.
                val key = CrmRequestKey(p.searchText, p.portionSize)
                // Any error from the CRM fetch is replaced by ContactsResponse.EMPTY, so the
                // stream emits that instead of failing.
                requester.crmFetcher.execute(key).map { it.foundCrmContacts }.map(CrmContactsMapper(p, search, state, 0)).onErrorReturnItem(ContactsResponse.EMPTY)
            }
            3 -> {
                val msg = obj as GenericMessage
                val address = (extra as String).lowercase()
                val entry = msg.lookupResult.entriesList.firstOrNull {
                    it.addressNumberOrData5.lowercase() == address
                }
                val converter = ProtoContactConverter(12, target as MyPhoneContactResolver)
                // No match gives an empty Optional; a match is converted through the converter
                // built from the resolver.
                Optional.ofNullable(entry).map(LinkClickListener(6, converter))
            }
            else -> {
                // Any kind not listed above lands here.
                ContactItemState(target as ImmutableContact, extra as TemporaryContactType, obj as Boolean)
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // Completes the Completer in target with null whatever the result; checkState fails if the
        // completer was already done.
        Preconditions.checkState((target as Completer<Any?>).set(null), null)
    }

    /**
     * Encrypted input always starts at offset 0 of the buffer.
     */
    override fun queueSecureInputBuffer(index: Int, crypto: CryptoData, timeUs: Long, flags: Int) {
        (target as MediaCodec).queueSecureInputBuffer(index, 0, crypto.frameworkCryptoInfo as MediaCodec.CryptoInfo, timeUs, flags)
    }

    override fun setParameters(bundle: Bundle) {
        (target as MediaCodec).setParameters(bundle)
    }

    override fun queueInputBuffer(index: Int, size: Int, timeUs: Long, flags: Int) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, timeUs, flags)
    }

    /**
     * Polls without waiting (timeout 0), so other negative status codes reach the caller, which
     * must handle them.
     */
    override fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int {
        var dequeueOutputBuffer: Int
        // -3 is MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED; dequeue again past it
        do {
            dequeueOutputBuffer = (target as MediaCodec).dequeueOutputBuffer(bufferInfo, 0L)
        } while (dequeueOutputBuffer == -3)
        return dequeueOutputBuffer
    }

    override fun flush() {
        (target as MediaCodec).flush()
    }

    /**
     * false releases the buffer without rendering it; renderOutputBuffer is the path that displays
     * a frame.
     */
    override fun releaseOutputBuffer(index: Int) {
        (target as MediaCodec).releaseOutputBuffer(index, false)
    }

    override fun setVideoScalingMode(videoScalingMode: Int) {
        (target as MediaCodec).setVideoScalingMode(videoScalingMode)
    }

    /**
     * Returns the live list stored for bucket str, creating it and appending str to the bucket
     * order on first use, so callers add entries straight into it; the lock keeps order list and
     * map in step with findResourceClasses.
     */
    @Synchronized
    fun listFor(str: String): MutableList<DecoderEntry> {
        val buckets = target as ArrayList<String>
        // contains keeps the bucket order free of duplicates, so a bucket's first registration
        // fixes its position.
        if (!buckets.contains(str)) {
            buckets.add(str)
        }
        val entriesByBucket = extra as HashMap<String, MutableList<DecoderEntry>>
        var list = entriesByBucket.get(str)
        if (list == null) {
            list = ArrayList()
            entriesByBucket.put(str, list)
        }
        return list
    }

    /**
     * The given callback is wrapped together with this adapter before it is handed to the codec.
     */
    override fun setOnFrameRenderedListener(listener: FrameRenderedCallback, handler: Handler) {
        (target as MediaCodec).setOnFrameRenderedListener(RenderedFrameListener(this, listener, 1), handler)
    }

    override fun getOutputFormat(): MediaFormat {
        return (target as MediaCodec).outputFormat
    }

    override fun detachOutputSurface() {
        (target as MediaCodec).detachOutputSurface()
    }

    override fun getInputBuffer(index: Int): ByteBuffer? {
        return (target as MediaCodec).getInputBuffer(index)
    }

    override fun setOutputSurface(surface: Surface) {
        (target as MediaCodec).setOutputSurface(surface)
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return (target as MediaCodec).getOutputBuffer(index)
    }

    /**
     * The nanosecond overload renders the frame at renderTimeNs and then releases the buffer.
     */
    override fun renderOutputBuffer(index: Int, renderTimeNs: Long) {
        (target as MediaCodec).releaseOutputBuffer(index, renderTimeNs)
    }

    /**
     * Returns at once; a negative value means no input buffer is free right now.
     */
    override fun dequeueInputBufferIndex(): Int {
        return (target as MediaCodec).dequeueInputBuffer(0L)
    }

    /**
     * Walks buckets in registration order and collects the resource classes of entries that accept
     * dataClass and produce a subtype of resourceClass.
     */
    @Synchronized
    fun findResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        for (bucket in target as ArrayList<String>) {
            // A bucket with no map entry is skipped.
            val entries = (extra as HashMap<String, MutableList<DecoderEntry>>).get(bucket) ?: continue
            for (entry in entries) {
                // Example: an entry with dataClass Object and resourceClass String matches a query
                // (Integer, CharSequence); a class already collected is not added again, so
                // first-seen order is kept.
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !result.contains(entry.resourceClass)) {
                    result.add(entry.resourceClass)
                }
            }
        }
        return result
    }

    fun postCallback(result: FontLoadResult) {
        val resultCode = result.result
        val handler = extra as Handler
        val callback = target as FontLoadCallback
        // Result code 0 posts the typeface; any other code posts a failure task carrying that
        // code, and either way the callback runs on the handler's thread.
        if (resultCode == 0) {
            handler.post(TypefaceDeliveryTask(callback, result.typeface, false, 16))
            return
        }
        handler.post(FontFailureTask(callback, resultCode, 5))
    }

    /**
     * A cancelled source cancels the future in extra without interrupting it; any other failure
     * still completes the Completer with null, as onSuccess does.
     */
    override fun onFailure(th: Throwable) {
        if (th is CancellationException) {
            Preconditions.checkState((extra as ListenableFuture<*>).cancel(false), null)
            return
        }
        Preconditions.checkState((target as Completer<Any?>).set(null), null)
    }

    /**
     * Leaves target null, so only roles that read extra alone suit this constructor.
     */
    constructor(kind: Int, extra: Any?) {
        this.kind = kind
        this.extra = extra
    }
}
