/*
 * Handles a TemporaryStatusDialog's events, with kind choosing the branch. Apply and cancel each
 * set a fragment result under the dialog's request key and dismiss the dialog. A number stores the
 * spinner position in the view model, and a profile list fills the spinner. A Throwable is logged
 * and shown. The stored position is kept across list reloads and is restored while it is still in
 * range.
 */
package app.base

import app.desktop.LogLevel
import app.forwarding2.AvailabilityStatus
import app.callflow.ForwardingProfile2
import databinding.DialogBinding
import app.dispatch4.ErrorDialogs
import app.shared.formatErrorMessage
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.telvafen.syronor.R
import com.telvafen.syronor.forwarding.fwprofileslist.TemporaryStatusDialog
import app.rx.functions.Consumer

class TemporaryStatusConsumer(val self: TemporaryStatusDialog, val kind: Int) : Consumer<Any?> {

  override fun accept(it: Any?) {
    when(kind) {
      0 -> {val o = it as Pair<*, DialogBinding>
              this(o)
          }
      1 -> {val o = it as Number
              this(o)
      }
      2-> {val (b,v,i) = it as Triple<Spinner, View, List<ForwardingProfile2>>
              this(b,v,i)
      }
      3-> {val t1= it as Throwable
              this(t1)
      }
      else-> {val  e = it as EditText
               this(e)
      }
    }
  }

  /**
   * Handles any kind other than 0 to 3: the apply path, which hides the keyboard and reports
   * applied as true.
   */
  private operator fun invoke(e: EditText){
    self.softKeyboardHelper.hideKeyboard(e)
    self.setFragmentResult(self.requestKey, bundleOf("applied" to true))
    self.dismiss()
  }
  /**
   * Kind 0 reports applied as false; only the binding half of the pair is used.
   */
  private operator fun invoke(pair: Pair<*, DialogBinding>){
    val (_, binding1) = pair
    self.softKeyboardHelper.hideKeyboard(binding1.editText)
    self.setFragmentResult(self.requestKey, bundleOf("applied" to false))
    self.dismiss()
  }

  private operator fun invoke (number: Number){
    self.viewModel.selectedPosition = number.toInt()
  }
  private operator fun invoke(spinner: Spinner, view: View, it: List<ForwardingProfile2>){
    // Available profiles are dropped, so a spinner index refers to the filtered list, not to the
    // input.
    val allItems1 = ArrayList<ForwardingProfile2>()
    for (item in it) {
      if (item.status != AvailabilityStatus.Available) {
        allItems1.add(item)
      }
    }
    val logger = self.logger
    if (logger.minLevel <= LogLevel.Debug) {
      logger.writer.log(LogLevel.Debug, self.logTag, "got ${allItems1.size} profiles")
    }
    spinner.adapter = ProfileArrayAdapter(self.requireContext(), R.layout.profile_spinner_item, R.id.text1, allItems1)
    val size = allItems1.size
    // A stale index falls back to 0. For example, a stored 3 with two filtered profiles selects 0.
    if (self.viewModel.selectedPosition in 0 until size)
      spinner.setSelection(self.viewModel.selectedPosition)
    else
      spinner.setSelection(0)
    // The controls are enabled only after the adapter and selection are set.
    spinner.isEnabled = true
    view.isEnabled = true
  }

  private operator fun invoke (it: Throwable){
    val logger = self.logger
    if (logger.minLevel <= LogLevel.Error) {
      logger.writer.log(LogLevel.Error, self.logTag, formatErrorMessage(it, "Apply failed", false))
    }
    ErrorDialogs.showError(self, it, false)
  }

}
