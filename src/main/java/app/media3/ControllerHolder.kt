/*
 * A multi-purpose holder whose mode and three untyped slots, first, second and third, decide what
 * each interface method works on. Every method casts the slots to the types its mode stored there,
 * so calling a method on the wrong mode throws ClassCastException. Mode 6 holds encoder maps, mode
 * 5 a listener list, mode 0 a Handler and task, and unlisted modes a codec set. In mode 2, apply
 * builds the contact list state stream, and mode 3 instances apply each contact update in place.
 * The other methods transcode drawables to bytes, manage loudness codecs and forward camera
 * futures to a Completer.
 */
package app.media3


import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.os.Handler
import android.os.Looper
import android.view.Surface

import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

import app.contacts2.ContactListParams
import app.contacts2.ContactListState
import app.contacts2.ContactOrdering
import app.contacts2.ContactRemoved
import app.contacts2.ContactType2 as ContactType
import app.contacts2.ContactUpdate
import app.contacts2.ContactUpdated
import app.contacts2.ContactsRepository
import app.contacts2.StateMapper

import common.MatchPredicate

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder
import com.google.firebase.encoders.config.EncoderConfig
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.contacts.ImmutableContact

import app.desktop.LogLevel
import common.LoudnessApi

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

import matchers.IdPredicate

import outline.Outlines

import streams.StateFallback

import threads.ThreadChecks

import app.shared.ListEdits
import app.shared.f0_2

import w2.D_2
import w2.E_2

import app.camera.analysis.a0_2

import java.util.concurrent.CancellationException

class ControllerHolder :
    ResourceTranscoder<Drawable, ByteArray>,
    Function<Any?, Any?>,
    EncoderConfig<ControllerHolder>,
    androidx.camera.core.impl.utils.futures.FutureCallback<Any?> {

    @JvmField
    val mode: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor(first: Any?, second: Any?, third: Any?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(mode: Int) {
        this.mode = mode
        when (mode) {
            5 -> {
                first = ArrayList<Any?>()
                second = D_2(this)
                third = h7.k_2(1, this)
            }
            6 -> {
                first = HashMap<Any?, Any?>()
                second = HashMap<Any?, Any?>()
                // Both encoder maps start empty.
                third = w4.e_2.c
            }
            7 -> {
            }
            else -> {
                // Any mode other than 5, 6 and 7 gets an empty codec set. third, the loudness
                // controller, stays null until setAudioSessionId creates one.
                val updater = w1.h.i
                first = HashSet<Any?>()
                second = updater
            }
        }
    }

    constructor(host: CallbackTarget) {
        mode = 0
        third = host
        // Looper.myLooper() is null on a thread without a Looper, so this !! throws unless the
        // constructor runs on a looper thread.
        first = Handler(Looper.myLooper()!!)
        second = HandlerTask(this)
    }

    /**
     * A type sits in at most one of the two maps. Registering an object encoder drops any value
     * encoder for that class, and the overload below does the reverse; both return this for
     * chaining.
     */
    override fun <U> registerEncoder(type: Class<U>, encoder: ObjectEncoder<in U>): ControllerHolder {
        (first as HashMap<Any?, Any?>)[type] = encoder
        (second as HashMap<Any?, Any?>).remove(type)
        return this
    }

    override fun <U> registerEncoder(type: Class<U>, encoder: ValueEncoder<in U>): ControllerHolder {
        (second as HashMap<Any?, Any?>)[type] = encoder
        (first as HashMap<Any?, Any?>).remove(type)
        return this
    }

    /**
     * The listener list exists only in mode 5.
     */
    fun add(listener: E_2) {
        (first as ArrayList<Any?>).add(listener)
    }

    override fun apply(o: Any?): Any? {
        // changed stays true when a contact is inserted. Only the search-mode replace and the
        // removal paths overwrite it with the helper's result.
        var changed = true
        return when (mode) {
            2 -> {
                val mutableState = o as ContactListState
                val repository = first as ContactsRepository
                val params = second as ContactListParams
                val source = third as Observable<*>
                val updates: Observable<*>
                // With needsSync, the updates are merged with a second source built from the
                // connection's change stream, the computation scheduler and a StateFallback.
                // Without it, only the source's updates are mapped.
                if (params.needsSync) {
                    // Each update passes through a mode 3 holder that shares this mutableState, so
                    // it edits that same object and returns whether anything changed.
                    val mapped = source.map(ControllerHolder(repository, params, mutableState, 3))
                    val connection = repository.stateStore.getState().connection
                    val scheduler = SchedulerProvider.computation()
                    val timed = connection.changes.S(2000L, scheduler)
                    val fallback = StateFallback(repository, 9, mutableState)
                    updates = Observable.merge(mapped, app.reactive.observable.MappedObservable(timed, fallback, 3))
                } else {
                    updates = source.map(ControllerHolder(repository, params, mutableState, 3))
                }
                // Items are filtered by STATE_PREDICATE and mapped by StateMapper over the same
                // state. concat emits the current state first, so a subscriber sees the list
                // before any update.
                val states = updates.filter(ContactOrdering.STATE_PREDICATE).map(StateMapper(mutableState, 0))
                Observable.concat(Observable.just(mutableState), states)
            }
            else -> {
                val update = o as ContactUpdate
                val repository = first as ContactsRepository
                val logger = repository.logger
                val tag = ContactsRepository.TAG
                val level = LogLevel.Debug
                val params = second as ContactListParams
                if (logger.minLevel.compareTo(level) <= 0) {
                    val message = "applying the contact update - $update, (params - $params)"
                    logger.sink.log(level, tag, message)
                }
                val asserts = repository.asserts
                // Edits to the shared list are expected on the Rx single scheduler. On any other
                // thread, failAssert reports it through the repository's asserts.
                if (!ThreadChecks.isSingleThread()) {
                    Outlines.failAssert(
                        "not the `single` thread", asserts, tag,
                        "Contacts list state is maintained on the Rx Single scheduler"
                    )
                }
                val state = third as ContactListState
                if (update is ContactUpdated) {
                    // With no search text, an unknown contact is inserted into the full list. With
                    // search text, a contact is only replaced if it is already present, so
                    // contacts outside the search are never added.
                    if (params.searchText.length == 0) {
                        val contacts = state.contacts
                        val contact = update.contact
                        // Insertion runs only when replaceMatching finds no matching entry to
                        // replace in place.
                        if (!ListEdits.replaceMatching(contacts, contact, MatchPredicate(8, contact))) {
                            val hasAndroidSection = state.hasAndroidSection
                            val key = ContactOrdering.sortKey(contact)
                            val iterator = state.contacts.listIterator()
                            // Insert before the first non-Android contact that sorts after the new one
                            while (iterator.hasNext()) {
                                val existing = iterator.next() as ImmutableContact
                                if (existing.getContactType() != ContactType.Android &&
                                    key.compareTo(ContactOrdering.sortKey(existing)) < 0
                                ) {
                                    iterator.previous()
                                    iterator.add(contact)
                                    return changed
                                }
                            }
                            // When no non-Android contact sorts after the new one, the iterator
                            // sits at the end, and the contact goes right after the last
                            // non-Android entry. For [A, X, Y], with X and Y Android, previous()
                            // walks back over Y and X and stops at A; next() steps over A, and the
                            // add gives [A, new, X, Y]. If every entry is Android, hasPrevious
                            // fails at the start and the contact goes first.
                            if (hasAndroidSection) {
                                // Step back over the trailing Android contacts
                                do {
                                    if (!iterator.hasPrevious()) {
                                        iterator.add(contact)
                                        return changed
                                    }
                                } while ((iterator.previous() as ImmutableContact).getContactType() == ContactType.Android)
                                iterator.next()
                                iterator.add(contact)
                            } else {
                                iterator.add(contact)
                            }
                        }
                    } else {
                        val contacts = state.contacts
                        val contact = update.contact
                        changed = ListEdits.replaceMatching(contacts, contact, MatchPredicate(8, contact))
                    }
                } else {
                    if (update !is ContactRemoved) {
                        // Only ContactUpdated and ContactRemoved are handled; any other update
                        // throws NoWhenBranchMatchedException.
                        throw NoWhenBranchMatchedException()
                    }
                    val contacts = state.contacts
                    val contactId = update.contactId
                    // changed reports whether an entry with that id was removed.
                    changed = ListEdits.removeMatching(contacts, IdPredicate(contactId, 11))
                }
                changed
            }
        }
    }

    override fun onSuccess(o: Any?) {
        val surface = o as Surface?
        Futures.propagateTransform(true, first as l5.w<*>, second as Completer<*>, androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor())
    }

    override fun transcode(resource: Resource<Drawable>, options: Options): Resource<ByteArray>? {
        val drawable = resource.get()
        // A bitmap drawable is wrapped with the pool in first and handed to the transcoder in
        // second. A GIF goes to the transcoder in third, and any other drawable yields null.
        if (drawable is BitmapDrawable) {
            val bitmapResource = BitmapResource.obtain(drawable.bitmap, first as BitmapPool)
            return (second as O6.i).c(bitmapResource, options)
        }
        if (drawable is GifDrawable) {
            return (third as GifDrawableBytesTranscoder).transcode(resource as Resource<GifDrawable>, options)
        }
        return null
    }

    fun unregisterCodec(codec: MediaCodec) {
        // The controller is touched only if the codec was registered, and a null controller skips
        // the removal.
        if ((first as HashSet<Any?>).remove(codec)) {
            val controller = third as LoudnessCodecController?
            controller?.removeMediaCodec(codec)
        }
    }

    fun setAudioSessionId(sessionId: Int) {
        val controller = third as LoudnessCodecController?
        if (controller != null) {
            controller.close()
            third = null
        }
        val created = LoudnessApi.create(sessionId, w1.g_2(this))
        third = created
        val iterator = (first as HashSet<Any?>).iterator()
        while (iterator.hasNext()) {
            // Every registered codec is offered to the new controller. Those it refuses are
            // dropped from the set, so a later unregisterCodec skips them.
            if (!created.addMediaCodec(iterator.next() as MediaCodec)) {
                iterator.remove()
            }
        }
    }

    override fun onFailure(e: Throwable) {
        val completer = second as Completer<*>
        // On cancellation, third holds a name, and the completer gets an exception whose message
        // is that name followed by " cancelled.". Any other failure completes the completer with
        // null.
        if (e is CancellationException) {
            f0_2.f(completer.setException(a0_2("${third as String?} cancelled.", e)), null)
            return
        }
        completer.set(null)
    }
}
