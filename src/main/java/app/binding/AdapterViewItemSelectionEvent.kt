/*
 * Value object for one adapter-view selection, holding the adapter view, the row view (which may
 * be null), the position and the row id. It is the event form that SpinnerItemSelectionObserver
 * and SpinnerSelectionObservable emit, and equality covers all four fields.
 */
package app.binding

import android.view.View
import android.widget.AdapterView

class AdapterViewItemSelectionEvent(
    val view: AdapterView<*>,
    val selectedView: View?,
    val position: Int,
    val id: Long
) : RuleSelection() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdapterViewItemSelectionEvent) return false

        if (view != other.view) return false
        if (selectedView != other.selectedView) return false
        if (position != other.position) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        // A null selectedView adds 0, so events with no row view still hash consistently.
        result = 31 * result + (selectedView?.hashCode() ?: 0)
        result = 31 * result + position
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdapterViewItemSelectionEvent(view=$view, selectedView=$selectedView, position=$position, id=$id)"
    }
}
