package app.binding

import android.widget.AdapterView

/**
 * Selection payload sent when the adapter view has no selected row. Two such events of the same
 * view compare equal.
 */
class AdapterViewNothingSelectedEvent(val view: AdapterView<*>) : RuleSelection() {

    override fun equals(other: Any?): Boolean =
        this === other || (other is AdapterViewNothingSelectedEvent && view == other.view)

    override fun hashCode(): Int = view.hashCode()

    override fun toString(): String = "AdapterViewNothingSelectedEvent(view=$view)"
}
