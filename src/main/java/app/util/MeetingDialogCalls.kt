package app.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telvafen.syronor.util.ui.TwoButtonsDialogFragment

// The two-button dialog calls in the form the meeting screens write them.

/**
 * A two-button dialog for the meeting screens. [emptyOnCancel]: a dismissal without a button
 * still answers, as Cancelled with the data unchanged, which this dialog always does.
 */
internal fun TwoButtonsDialogFragment(emptyOnCancel: Boolean): TwoButtonsDialogFragment = TwoButtonsDialogFragment()

/** Whether a back press or an outside touch may dismiss the dialog. */
internal fun DialogFragment.setCancelableFlag(cancelable: Boolean) {
    isCancelable = cancelable
}

/** Shows the dialog in [manager] under [debugTag]. */
internal fun DialogFragment.showDialog(manager: FragmentManager, debugTag: String) {
    show(manager, debugTag)
}
