package app.listing

import androidx.recyclerview.widget.DiffUtil
import app.presence.TeamMember
import io.reactivex.rxjava3.functions.Function

/**
 * Works out, off the main thread, the changes that turn the list shown now into [newItems].
 * [kind] 0 compares presence rows: the same member by id, unchanged when equal.
 */
class DiffCalculator(@JvmField val kind: Int, @JvmField val newItems: Any) : Function<List<*>, DiffUtil.DiffResult> {
    override fun apply(oldItems: List<*>): DiffUtil.DiffResult = when (kind) {
        0 -> {
            val newList = newItems as List<*>
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = oldItems.size

                override fun getNewListSize(): Int = newList.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    (oldItems[oldItemPosition] as TeamMember).id == (newList[newItemPosition] as TeamMember).id

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldItems[oldItemPosition] == newList[newItemPosition]
            })
        }
        else -> throw IllegalStateException("Unknown diff kind $kind")
    }
}
