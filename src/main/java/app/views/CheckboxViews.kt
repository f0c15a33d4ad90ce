package app.views

import android.view.View
import android.widget.CompoundButton
import app.dispatch4.CheckboxState

/** Shows, greys out or hides the checkbox as the state says. */
fun CompoundButton.applyCheckboxState(state: CheckboxState) {
    visibility = if (state == CheckboxState.Hidden) View.GONE else View.VISIBLE
    isEnabled = state == CheckboxState.Enabled
}
