/*
 * One item-selected listener serves four uses, picked by kind, with target holding what each use
 * needs. Kind 0 calls a callback with the chosen FwdMode. Kind 1 filters a presence screen by
 * group, and kind 2 makes a popup list's selection visible again. Any other kind stores the chosen
 * entry value of a drop-down preference. onNothingSelected does nothing.
 */
package app.forwarding

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.ListPopupWindow
import androidx.preference.DropDownPreference
import com.telvafen.syronor.forwarding.destcontrol.FwdMode
import com.telvafen.syronor.presence.PresenceFragment

class SpinnerSelectionListener(val kind: Int, val target: Any): AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, selectedView: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                // Casts target to a one-argument function and calls it with the selected mode; its
                // return value is discarded.
                val item: FwdMode = parent.getItemAtPosition(position) as FwdMode
                (target as (Any?) -> Any?).invoke(item)
            }

            1 -> {
                val presenceFragment: PresenceFragment = target as PresenceFragment
                presenceFragment.logger.verbose(presenceFragment.logTag) { "onItemSelected $position" }
                // getOrNull yields null for a position outside the adapter's items, so no refresh
                // request is sent for it.
                val selectedGroup = presenceFragment.groupsAdapter.items.getOrNull(position)
                if (selectedGroup != null) {
                    val model = presenceFragment.model
                    model.logger.verbose(model.tag()) { "group filter = $selectedGroup" }
                    model.refreshRequests.onNext(selectedGroup)
                }
            }

            2 -> {
                // a real selection makes the list selection visible again
                if (position != -1) {
                    (target as ListPopupWindow).mDropDownList?.setListSelectionHidden(false)
                }
            }

            else -> {
                // A negative position is ignored before entryValues is indexed. Example: entries a
                // and b with current value a; choosing b calls the change listener, and the value
                // becomes b only if the listener returns true. Choosing the current value again
                // does nothing.
                if (position >= 0) {
                    target as DropDownPreference
                    val value = target.entryValues[position]
                   val newValue = value.toString()
                    if (newValue != (target.value) && target.callChangeListener(newValue)) {
                        target.value = newValue
                    }
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    private fun ignoreFirst(parent: AdapterView<*>) {
        return
    }

    private fun ignoreSecond(parent: AdapterView<*>) {
        return
    }

    private fun ignoreThird(parent: AdapterView<*>) {
        return
    }
}
