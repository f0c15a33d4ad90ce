package app.call3

import android.view.View
import android.widget.Spinner
import app.forwarding.FwdModeAdapter
import app.forwarding.databinding.FragmentForwardDestinationBinding
import com.telvafen.syronor.forwarding.destcontrol.FwdMode

/*
 * The forward-destination screen's views under the names ErrorHandlerReference's case 1 reads.
 */

/** The forward-mode picker: selects a mode in the mode spinner. */
internal class FwdModeSelector(private val spinner: Spinner) {
    /** Selects [mode] among the spinner's modes; nothing happens before the modes are loaded. */
    fun setMode(mode: FwdMode) {
        val modes = (spinner.adapter as? FwdModeAdapter)?.fwdModes ?: return
        val index = modes.indexOf(mode)
        if (index >= 0) spinner.setSelection(index)
    }
}

/** The mode spinner as a mode selector. */
internal val FragmentForwardDestinationBinding.modeSelector: FwdModeSelector get() = FwdModeSelector(inputPeer1)

/** The area that shows the chosen destination, hidden for modes without one. */
internal val FragmentForwardDestinationBinding.destinationView: View get() = inputNumberDisplay
