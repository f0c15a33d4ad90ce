/*
 * Consumes reactive signals for the forwarding destination screen, with index choosing how. Index
 * 0 copies a ForwardDestinationState into the screen's spinner, switches and text fields. Indexes
 * 1 and 2 log a load or save error, and index 2 also shows an error dialog. Any other index pops
 * the back stack past callActiveFragment.
 */
package app.forwarding

import androidx.navigation.fragment.findNavController
import com.telvafen.syronor.R
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationFragment
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState
import app.dispatch4.ErrorDialogs
import app.shared.formatErrorMessage
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer

class ForwardStateConsumer(
    val fragment: ForwardDestinationFragment,
    val index: Int
) : Consumer<Any> {
  override fun accept(obj: Any) {
    when (index) {
      0 -> {
        val destinationState = obj as ForwardDestinationState
        val fwdMode = destinationState.mode
        // indexOf yields -1 when the mode is not in the adapter's list. ForwardModesMapper index 0
        // fills that list before it returns the state stream.
        fragment.binding!!.fwdModeSpinner.setSelection(fragment.fwdModeAdapter.fwdModes.indexOf(fwdMode))
        // Each binding!! throws if the view binding has been cleared, so this must run while the
        // view exists.
        fragment.binding!!.voiceMailSwitch.isChecked = destinationState.voiceMail
        fragment.binding!!.deflectSwitch.isChecked = destinationState.deflect
        fragment.binding!!.reboundSwitch.isChecked = destinationState.rebound
        // updateSwitchState runs once for each present extension, so it runs twice when both are
        // set and never when both are null.
        destinationState.extension?.let { extension ->
          fragment.binding!!.extensionName.setText(extension.name)
          fragment.binding!!.extensionNumber.setText(extension.number)
          fragment.updateSwitchState()
        }
        destinationState.systemExtension?.let { systemExtension ->
          fragment.binding!!.systemExtensionName.setText(systemExtension.name)
          fragment.binding!!.systemExtensionNumber.setText(systemExtension.number)
          fragment.updateSwitchState()
        }
        // A null field leaves the existing text as it is instead of clearing it.
        destinationState.externalNumber?.let { externalNumber ->
          fragment.binding!!.externalNumber.setText(externalNumber)
        }
      }
      1 -> {
        val error = obj as Throwable
        val logger = fragment.logger
        val level = LogLevel.Error
        // The error message is formatted only when the logger has Error enabled.
        if (logger.logLevel <= level) {
          logger.output.write(level, fragment.logTag,
              formatErrorMessage(error, "failed to load forwarding destination", false))
        }
      }
      2 -> {
        val error = obj as Throwable
        val logger = fragment.logger
        val level = LogLevel.Error
        if (logger.logLevel <= level) {
          logger.output.write(level, fragment.logTag,
              formatErrorMessage(error, "the save forward destination request failed", false))
        }
        // The dialog appears after the log entry is written, and the error is not passed on from
        // here.
        ErrorDialogs.showError(fragment, 2132017758)
      }
      else -> {
        // With inclusive true, callActiveFragment itself is also popped.
        fragment.findNavController().popBackStack(R.id.callActiveFragment, true)
      }
    }
  }
}
