/*
 * Serves three unrelated roles through the same four fields, and which role works depends on which
 * constructor filled them. As a ring buffer, times and values are parallel arrays read from head
 * for count entries: push appends at the tail, grow doubles and unwraps both arrays when full, and
 * poll and popUpTo take from the head under the object lock. As a play/pause button, times holds
 * the image view and head and count hold the two icon ids. As a function, apply reads a presenter
 * and chat info from the fields and turns one page of messages into a stream of chat updates.
 */
package app.chat

import app.observable.DeferredObservable
import app.collections.ListUtils
import app.readonly.EmptyList
import android.widget.ImageView
import com.telvafen.audio.AudioPlayerView
import app.desktop.LogLevel
import app.chat2.ChatInfo
import app.chat2.ChatMessageItem
import app.chat2.ChatPresenter
import app.chat2.Initialize
import app.chat2.TailUpdate
import app.shared.ClickObservables
import io.reactivex.rxjava3.core.Observable
import com.google.common.base.Preconditions
import app.functions.Function
import java.util.Arrays

/**
 * Ring buffer of values keyed by timestamp. Pushing a value whose timestamp is not after the newest one clears the
 * buffer first.
 */
class TimestampedRingBuffer : AudioPlayerView.PlayPauseButton,
    Function<Any, Any?> {

    /**
     * Holds a LongArray of timestamps for the buffer, the ImageView for the button, or the
     * ChatPresenter for apply; each method casts it to the type its role expects, so a method of
     * another role throws ClassCastException.
     */
    @JvmField
    var times: Any? = null
    /**
     * Parallel to times: the Object array of buffered values, the click stream of the image view,
     * or the ChatInfo passed on by apply.
     */
    @JvmField
    var values: Any? = null
    /**
     * Index of the oldest buffered entry; also the play icon id and, in apply, the id bound that
     * ends tail paging.
     */
    @JvmField
    var head: Int = 0
    /**
     * Number of buffered entries; also the pause icon id and, in apply, how many nested tail pages
     * have been requested.
     */
    @JvmField
    var count: Int = 0

    constructor() {
        // Starts an empty buffer with capacity 10, which push doubles as needed.
        times = LongArray(10)
        values = arrayOfNulls<Any?>(10)
    }

    constructor(start: Int, times: FloatArray, values: FloatArray, icon: Int) {
        this.head = start
        // Requires values to be one and a half times as long as times, e.g. 4 and 6; the Long
        // products keep large sizes from overflowing Int.
        Preconditions.checkArgument(times.size * 2L == values.size * 3L)
        this.times = times
        this.values = values
        this.count = icon
    }

    constructor(icon: ImageView, resourceId: Int, currentIcon: Int) {
        this.times = icon
        this.head = resourceId
        this.count = currentIcon
        this.values = ClickObservables.clicks(icon)
    }

    constructor(ignored: Int)

    override fun getPlayIcon(): Int {
        return head
    }

    override fun apply(o: Any): Any? {
        val visibleMessages = o as List<ChatMessageItem>

        val firstMessage = ListUtils.firstOrNull(visibleMessages) as ChatMessageItem?
        val first = firstMessage?.id

        val presenter = this.times as ChatPresenter
        val log = presenter.logger

        // A page of at least 26 messages with a first id keeps paging; anything smaller, including
        // an empty list, falls through to a final TailUpdate flagged true.
        if (visibleMessages.size >= 26 && first != null) {
            // Once the first id reaches the stored bound, paging stops: with bound 500 and first
            // id 480, one TailUpdate is emitted and nothing more is fetched.
            if (first <= this.head) {
                if (log.level <= LogLevel.Debug) {
                    log.sink.write(LogLevel.Debug, ChatPresenter.TAG, "successfully fetched the tail")
                }
                return Observable.just(TailUpdate(visibleMessages, first, false))
            }
            // After ten nested pages the chat is rebuilt from these messages with an empty second
            // list instead of paging further.
            if (this.count >= 10) {
                if (log.level <= LogLevel.Debug) {
                    log.sink.write(LogLevel.Debug, ChatPresenter.TAG, "too big tail, resetting the chat")
                }
                return Observable.just(Initialize(visibleMessages, EmptyList.INSTANCE, false))
            }
            if (log.level <= LogLevel.Debug) {
                log.sink.write(LogLevel.Debug, ChatPresenter.TAG, "need more tail")
            }
            val update = TailUpdate(visibleMessages, first, false)
            // The page counter is incremented for each nested watch, which drives the limit of 10
            // above. The nested watch's first value, its scan's empty seed state, is skipped: it
            // must not replace the messages loaded so far.
            val moreTail = presenter.watchMessages(this.values as ChatInfo, first, this.head, this.count + 1).skip(1)
            // concat emits this page's update before subscribing to the nested watch, so updates
            // arrive in page order.
            return Observable.concat(Observable.just(update), moreTail)
        }

        if (log.level <= LogLevel.Debug) {
            log.sink.write(LogLevel.Debug, ChatPresenter.TAG, "loaded the whole chat history from the tail")
        }
        return Observable.just(TailUpdate(visibleMessages, first, true))
    }

    fun getIconView(): DeferredObservable {
        return this.values as DeferredObservable
    }

    override fun getPauseIcon(): Int {
        return this.count
    }

    /** The icon shown now (kept on the image view's tag, as each read may build a new wrapper); play at first. */
    override fun getCurrentIcon(): Int {
        return ((this.times as ImageView).tag as? Int) ?: this.head
    }

    @Synchronized
    fun push(timestamp: Long, value: Any?) {
        if (this.count > 0) {
            // Index of the newest entry; e.g. head 8, count 4 and capacity 10 give (8+4-1)%10 = 1.
            val i = (this.head + this.count - 1) % (this.values as Array<Any?>).size
            // An equal or older timestamp discards everything, which keeps timestamps strictly
            // increasing from head.
            if (timestamp <= (this.times as LongArray)[i]) {
                this.clear()
            }
        }

        // grow runs before the tail index is computed because it may reallocate and reset head to
        // 0.
        this.grow()
        val values = this.values as Array<Any?>
        val i = (this.head + this.count) % values.size
        (this.times as LongArray)[i] = timestamp
        values[i] = value
        ++this.count
    }

    @Synchronized
    fun clear() {
        this.head = 0
        this.count = 0
        // Values are nulled to drop references; stale timestamps remain but are only read within
        // head..head+count-1.
        Arrays.fill(this.values as Array<Any?>, null)
    }

    fun grow() {
        val values = this.values as Array<Any?>
        if (this.count >= values.size) {
            val newCapacity = values.size * 2
            val newTimes = LongArray(newCapacity)
            val newValues = arrayOfNulls<Any?>(newCapacity)
            val old_head = this.head
            // Copies the run from head to the end first, then the wrapped run from 0 to head-1
            // after it; e.g. capacity 10 and head 7 move slots 7-9 to 0-2 and 0-6 to 3-9.
            val len_tail = values.size - old_head
            System.arraycopy(this.times as LongArray, old_head, newTimes, 0, len_tail)
            System.arraycopy(values, old_head, newValues, 0, len_tail)
            if (this.head > 0) {
                System.arraycopy(this.times as LongArray, 0, newTimes, len_tail, this.head)
                System.arraycopy(values, 0, newValues, len_tail, this.head)
            }

            this.times = newTimes
            this.values = newValues
            this.head = 0
        }

    }

    /**
     * Removes from the head and returns the value of the last entry removed, or null if none.
     * Entries at or before timestamp always go; with force, the first later entry stops the loop.
     * Without force, the first entry is always taken and a later one is taken while it is closer
     * than the previous: at 100 with 95, 103 and 110, it removes 95 (5 behind) and 103 (3 ahead),
     * stops at 110 and returns the value of 103.
     */
    fun popExpired(timestamp: Long, force: Boolean): Any? {
        var result: Any? = null
        var latency_min: Long = 9223372036854775807L

        while (this.count > 0) {
            val latency = timestamp - (this.times as LongArray)[this.head]
            if (latency < 0L && (force || -latency >= latency_min)) {
                break
            }

            latency_min = latency
            result = this.removeHead()
        }

        return result
    }

    @Synchronized
    fun poll(): Any? {
        return if (this.count == 0) null else this.removeHead()
    }

    @Synchronized
    fun popUpTo(timestamp: Long): Any? {
        return this.popExpired(timestamp, true)
    }

    fun removeHead(): Any? {
        // Callers must ensure count is positive; the freed slot is nulled so the buffer keeps no
        // reference to the value.
        Preconditions.checkState(this.count > 0)
        val values = this.values as Array<Any?>
        val result = values[this.head]
        values[this.head] = null
        this.head = (this.head + 1) % values.size
        --this.count
        return result
    }

    @Synchronized
    fun size(): Int {
        return this.count
    }

    override fun setIcon(resourceId: Int) {
        // The tag keeps the icon for getCurrentIcon.
        (this.times as ImageView).tag = resourceId
        (this.times as ImageView).setImageResource(resourceId)
    }
}
