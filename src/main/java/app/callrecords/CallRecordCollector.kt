/*
 * Serves three roles: a growable object buffer (add, ensureCapacity, build), an action-mode
 * listener, and a mapper from a paged call-queue response to one page result. Each member casts
 * elements to what its role needs: a backing array, an ActionBarContextView or a
 * CallHistoryService. An instance therefore works only in the role its contents match. In the
 * buffer role, paused marks the array as handed out by build.
 */
package app.callrecords

import androidx.appcompat.widget.ActionBarContextView
import app.callhistory.CallHistoryService
import app.rx2.ActionModeListener
import app.shared.ArrayReadOnlyList
import app.shared.ReadOnlyList
import app.util.mergeAll
import com.telvafen.myphone.proto.GenericMessage
import app.functions.ValueMapper
import mapping.CallActivationStep
import io.reactivex.rxjava3.core.Single
import results.PageMapping
import state.StateDefaults
import state.StateSnapshot
import java.util.Arrays
import java.util.Optional

class CallRecordCollector : ActionModeListener, ValueMapper<GenericMessage, Any> {
    @JvmField
    var elements: Any? = null
    @JvmField
    var size: Int = 0
    @JvmField
    var paused: Boolean = false

    constructor() {
        this.elements = arrayOfNulls<Any>(4)
        this.size = 0
    }

    constructor(snapshot: StateSnapshot) {
        val defaults = StateDefaults.DEFAULT
        this.size = snapshot.count
        this.elements = snapshot.value
        this.paused = snapshot.flag
    }

    public override fun onDestroyActionMode(): Unit {
        // While paused, the action-mode teardown is skipped entirely; resume clears the flag.
        if (this.paused) {
            return
        }
        val actionBarContextView = elements as ActionBarContextView
        actionBarContextView.c0 = null
        ActionBarContextView.b(actionBarContextView, this.size)
    }

    public override fun apply(response: GenericMessage): Any {
        // isLastPage compares against size: with size 50 and totalCount 30 it is true, and with
        // totalCount 50 it is false.
        val isLastPage: Boolean = response.queueCalls.totalCount < this.size
        val records = response.queueCalls.recordsList
        val singles = records.map { record ->
            val service = elements as CallHistoryService
            // Resolve the caller from the embedded contact, the caller's user part, or nothing at all
            val contactSingle: Single<*> = if (record.hasUser()) {
                val contact = record.user
                Single.just(Optional.of(service.contactsService.convert(contact)))
            } else {
                val userPart = record.fromUserPart
                if (userPart.length > 0) {
                    val fromUserPart = record.fromUserPart
                    service.contactRepository.findByUserPart(fromUserPart)
                } else {
                    Single.just(Optional.empty<Any>())
                }
            }
            // Each contact result is combined with its record and the paused value read now, not
            // at emission time.
            contactSingle.map(CallActivationStep(record, service, paused, 11))
        }
        return mergeAll(singles).map(PageMapping(isLastPage, 6))
    }

    public override fun pause(): Unit {
        this.paused = true
    }

    public override fun resume(): Unit {
        ActionBarContextView.a(elements as ActionBarContextView)
        this.paused = false
    }

    fun add(`object`: Any) {
        ensureCapacity(this.size + 1)
        @Suppress("UNCHECKED_CAST")
        val array = this.elements as Array<Any?>
        val index = this.size
        this.size = index + 1
        array[index] = `object`
    }

    fun ensureCapacity(minCapacity: Int) {
        @Suppress("UNCHECKED_CAST")
        val elements = this.elements as Array<Any?>
        val oldCapacity: Int = elements.size
        if (oldCapacity < minCapacity) {
            // Grows by half plus one, so capacity 4 needing 5 becomes 7. If that is still short,
            // the next power of two at or above minCapacity is used: 4 needing 20 gives
            // highestOneBit(19)=16, doubled to 32.
            var newCapacity: Int = oldCapacity + (oldCapacity shr 1) + 1
            if (newCapacity < minCapacity) {
                val highestOneBit = Integer.highestOneBit(minCapacity - 1)
                newCapacity = highestOneBit + highestOneBit
            }

            // A negative result means the int arithmetic overflowed, so the capacity is clamped to
            // Int.MAX_VALUE.
            val cappedCapacity: Int = if (newCapacity < 0) Int.MAX_VALUE else newCapacity
            this.elements = Arrays.copyOf(elements, cappedCapacity)
            this.paused = false
        } else {
            // There is enough room, but build has handed this array out, so it is cloned before
            // add writes into it.
            if (this.paused) {
                this.elements = elements.clone()
                this.paused = false
            }
        }
    }

    fun build(): ArrayReadOnlyList {
        // Marks the array as shared, so the next add copies it instead of writing into the array
        // just given to the list.
        this.paused = true
        @Suppress("UNCHECKED_CAST")
        val contents = this.elements as Array<Any?>
        val count = this.size
        val emptyIterator = ReadOnlyList.EMPTY_ITERATOR
        // An empty collector returns the shared EMPTY list and does not pass on its array.
        return if (count == 0) ArrayReadOnlyList.EMPTY else ArrayReadOnlyList(count, contents)
    }

    constructor(marker: Int)
}
