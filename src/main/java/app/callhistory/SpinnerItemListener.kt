/*
 * Forwards each spinner pick of a call-history type into the fragment's view model.
 */
package app.callhistory

import android.view.View
import android.widget.AdapterView
import com.telvafen.syronor.callhistory.CallHistoryFragment
import com.telvafen.widget.util.SpinnerArrayAdapter

class SpinnerItemListener(
    val adapter: SpinnerArrayAdapter<CallHistoryType2>,
    val fragment: CallHistoryFragment
) : AdapterView.OnItemSelectedListener {

    /**
     * Looks up the adapter entry at position and writes it to typeSelection. A null entry leaves
     * the selection unchanged.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = adapter.getItem(position)
        if (item != null)
            fragment.viewModel().typeSelection.value = item
    }

    /**
     * Clearing the spinner keeps the previous type selection.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
