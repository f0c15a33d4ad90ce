/*
 * Applies stream values to a StorageFragment, with each instance handling one kind of value: the
 * profile name, the prompt and hint, the adapter rows, the proportional usage bar, the
 * confirmation dialog, or a Result. Every branch reads the fragment's binding with !!, so values
 * must only arrive while that binding is set.
 */
package storage.ui

import android.content.res.ColorStateList
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.args.ArgumentsBuilder
import app.dispatch4.ErrorDialogs
import com.telvafen.syronor.storage.StorageFragment
import com.telvafen.syronor.storage.StoredEntity
import com.telvafen.syronor.util.ui.TwoButtonsDialogFragment
import java.util.Optional
import util.HashMaps
import app.shared.EntityColor
import io.reactivex.rxjava3.functions.Consumer

internal class StorageViewUpdater(
    val fragment: StorageFragment,
    val kind: Int
) : Consumer<Any> {
    override fun accept(o: Any) {
        when (kind) {
            0 -> (fragment.binding!!.name as TextView).text = o as String
            1 -> {
                val prompt = o as Optional<Int>
                // An empty Optional hides both the prompt and the hint; a present one shows both,
                // using the id as the prompt text.
                if (prompt.isPresent) {
                    (fragment.binding!!.txtPrompt as TextView).visibility = View.VISIBLE
                    (fragment.binding!!.txtPrompt as TextView).setText(prompt.get())
                    (fragment.binding!!.txtHint as TextView).visibility = View.VISIBLE
                } else {
                    (fragment.binding!!.txtPrompt as TextView).visibility = View.GONE
                    (fragment.binding!!.txtHint as TextView).visibility = View.GONE
                }
            }
            2 -> fragment.adapter.run {
                // Writes entities directly instead of calling submitList; both paths rebind every
                // row.
                entities = o as List<StoredEntity>
                notifyDataSetChanged()
            }
            3 -> {
                o as List<StoredEntity>
                // Only non-empty entities get a segment. One uses slot1, two use slot2 and slot4,
                // and three use slot2 to slot4. Zero, or more than three, leaves no bar.
                val visibleSlots = o.filter { it.size > 0L }
                // one bar segment per non-empty entity
                val barSlots = when (visibleSlots.size) {
                    1 -> listOf(fragment.binding!!.slot1 as View)
                    2 -> listOf(fragment.binding!!.slot2 as View, fragment.binding!!.slot4 as View)
                    3 -> listOf(
                        fragment.binding!!.slot2 as View,
                        fragment.binding!!.slot3 as View,
                        fragment.binding!!.slot4 as View
                    )
                    else -> emptyList()
                }
                // Zero-size entities add nothing, so the shown weights sum to 1: for example, 1 MB
                // and 3 MB give 0.25 and 0.75.
                val total = o.sumOf { it.size }
                barSlots.forEachIndexed { index, slot ->
                    slot.apply {
                        visibility = View.VISIBLE
                        backgroundTintList = ColorStateList.valueOf(
                            androidx.core.content.ContextCompat.getColor(context, EntityColor.colorRes(visibleSlots[index]))
                        )
                        (layoutParams as LinearLayout.LayoutParams).weight =
                            visibleSlots[index].size.toFloat() / total
                    }
                }
                // Every slot not picked above is hidden, so segments from an earlier, longer list
                // do not remain.
                val unusedSlots = listOf(
                    fragment.binding!!.slot1 as View,
                    fragment.binding!!.slot2 as View,
                    fragment.binding!!.slot3 as View,
                    fragment.binding!!.slot4 as View
                ).minus(barSlots)
                unusedSlots.forEach { it.visibility = View.GONE }
                (fragment.binding!!.barContainer as LinearLayout).visibility =
                    if (barSlots.isEmpty()) View.GONE else View.VISIBLE
            }
            4 -> {
                val item = o as StoredEntity
                with(TwoButtonsDialogFragment(true)) {
                    isCancelable = true
                    // The dialog's result comes back under this requestKey with the entity in
                    // data, so the listener for that key can tell which entity was confirmed.
                    val args = HashMaps.of("requestKey", "storage.reqConfirmClean")
                    args.put("message", 2132017624)
                    args.put("data", item)
                    arguments = ArgumentsBuilder(args).toBundle()
                    show(fragment.childFragmentManager, "confirmDialog")
                }
            }
            else -> {
                // A Result with an error opens an error dialog; otherwise its message id is shown.
                val message = o as Result
                val error = message.error
                if (error != null) {
                    ErrorDialogs.showError(fragment, error, false)
                } else {
                    ErrorDialogs.showMessage(fragment, message.message)
                }
            }
        }
    }
}
