package app.tasks

import androidx.recyclerview.widget.DiffUtil
import app.dispatch4.ContactDiffCallback
import io.reactivex.rxjava3.functions.Function

/**
 * A list diff worked out off the main thread: given the list shown now, the changes that turn it
 * into [newItems]. [kind] picks how rows are compared (9: BLF keys, ContactDiffCallback kind 0).
 */
class ConferenceParticipants(@JvmField val kind: Int, @JvmField val newItems: List<*>) :
    Function<List<*>, DiffUtil.DiffResult> {
    override fun apply(oldItems: List<*>): DiffUtil.DiffResult = when (kind) {
        9 -> DiffUtil.calculateDiff(ContactDiffCallback(0, oldItems, newItems))
        else -> throw IllegalStateException("Unknown diff kind $kind")
    }
}
