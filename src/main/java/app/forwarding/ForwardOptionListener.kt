/*
 * Writes switch changes on the forwarding destination screen into the view model's state, with
 * index choosing voicemail, rebound or deflect.
 */
package app.forwarding

import android.widget.CompoundButton
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationFragment

class ForwardOptionListener(
    val fragment: ForwardDestinationFragment,
    val index: Int
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(compoundButton: CompoundButton, bool: Boolean) {
    when (index) {
      0 -> {
        fragment.viewModel.state.voiceMail = bool
      }
      1 -> {
        // rebound and deflect exclude each other
        if (bool) {
          // The other switch is only cleared when this one turns on. Turning it off leaves the
          // other switch alone.
          fragment.binding!!.deflectSwitch.isChecked = false
        }

        fragment.viewModel.state.rebound = bool
      }
      else -> {
        if (bool) {
          fragment.binding!!.reboundSwitch.isChecked = false
        }

        fragment.viewModel.state.deflect = bool
      }
    }
  }
}
