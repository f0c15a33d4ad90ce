package app.tasks

import androidx.recyclerview.widget.DiffUtil
import app.dispatch4.ContactDiffCallback
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * A list diff worked out off the main thread: given the list shown now, the changes that turn it
 * into [newItems]. [kind] picks how rows are compared (9: BLF keys, ContactDiffCallback kind 0).
 * As a predicate, kind 0 keeps a keypad state that holds typed digits (the keypad's clear request,
 * KeypadVmImpl.clearInput, has something to clear).
 */
class ConferenceParticipants(@JvmField val kind: Int, @JvmField val newItems: List<*>) :
    Function<List<*>, DiffUtil.DiffResult>, Predicate<Any> {
    override fun test(value: Any): Boolean = when (kind) {
        0 -> (value as KeypadState).input.isNotEmpty()
        else -> throw IllegalStateException("Unknown filter kind $kind")
    }

    override fun apply(oldItems: List<*>): DiffUtil.DiffResult = when (kind) {
        9 -> DiffUtil.calculateDiff(ContactDiffCallback(0, oldItems, newItems))
        else -> throw IllegalStateException("Unknown diff kind $kind")
    }
}
