package desktop

import android.app.AlertDialog
import android.widget.EditText
import app.assistant.GAssistantManager
import app.dialog.ButtonType
import app.dialog.DialogResult
import app.dialog.InputDialogData
import app.dialog.MessageNotice
import main.DesktopViewModel
import main.ResultLauncher
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.desktop.KeepActiveDialog

/**
 * The launcher's stream handlers that act on the screen, one per kind: kind 0 is the keep-active
 * button (with whether the app is kept active now), 1 shows the keep-active explanation, 2 and 3
 * are the assistant's requests and failures, 4 to 7 show the dialogs of the view model's
 * launchers (file import notice, the current call's dialog, the status message input, the silent
 * mode confirmation), and 8 logs a failed licence-dependent intent.
 */
class DesktopHandler(val activity: DesktopFragmented, val kind: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val logger = activity.logger()
        when (kind) {
            0 -> activity.viewModel().toggleKeepActive(value as Boolean)
            1 -> {
                // One explanation at a time: a second request while it is shown is dropped.
                val manager = activity.supportFragmentManager
                if (manager.findFragmentByTag(KEEP_ACTIVE_TAG) == null) {
                    KeepActiveDialog().show(manager, KEEP_ACTIVE_TAG)
                }
            }
            2 -> when (val action = value as GAssistantManager.Action) {
                is GAssistantManager.Action.Dial -> activity.dialNumber(action.number)
                // The contacts list opens with the name as its query, even when it is shown.
                is GAssistantManager.Action.FindContact -> activity.switchToContacts(false, action.name, true)
            }
            3 -> logger.w(TAG, "assistant request without a number or name: '$value'")
            8 -> logger.e(TAG, value as Throwable)
            else -> {
                // The request stays pending in its launcher until its dialog answers.
                logger.d(TAG, "dialog request $kind: $value")
                show(value, launcherOf(activity.viewModel()))
            }
        }
    }

    /** The launcher whose requests this kind shows (4 file notice, 5 call, 6 status message, 7 silent mode). */
    private fun launcherOf(vm: DesktopViewModel): ResultLauncher<Any> = when (kind) {
        4 -> vm.fileLauncher
        5 -> vm.dialerLauncher
        6 -> vm.selectionLauncher
        else -> vm.callLauncher
    }

    /**
     * Shows the request's dialog; its answer (the notice, the entered text or the pressed button)
     * goes back through the launcher, and a cancelled dialog answers empty.
     */
    private fun show(request: Any, launcher: ResultLauncher<Any>) {
        val builder = AlertDialog.Builder(activity).setOnCancelListener { launcher.deliver(null) }
        when (request) {
            is MessageNotice -> {
                if (request.titleRes != 0) builder.setTitle(request.titleRes)
                builder.setMessage(request.message)
                    .setPositiveButton(android.R.string.ok) { _, _ -> launcher.deliver(request) }
            }
            is InputDialogData -> {
                val field = EditText(activity)
                field.inputType = request.contentType.inputType
                field.setText(request.text)
                field.setHint(com.telvafen.syronor.R.string.fwd_custom_status_message)
                builder.setTitle(request.titleRes).setView(field)
                    .setPositiveButton(android.R.string.ok) { _, _ -> launcher.deliver(request.copy(text = field.text.toString())) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> launcher.deliver(null) }
            }
            is DialogResult -> {
                builder.setTitle(request.titleRes).setMessage(request.messageRes)
                    .setPositiveButton(android.R.string.ok) { _, _ -> launcher.deliver(answer(request, ButtonType.Positive)) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> launcher.deliver(answer(request, ButtonType.Negative)) }
            }
            // Requests of other kinds have no dialog here; they stay pending.
            else -> return
        }
        builder.show()
    }

    /**
     * A confirmation's answer: the call dialog (kind 5) answers with the button and the call id it
     * was shown for, the others with the request and its button.
     */
    private fun answer(request: DialogResult, button: ButtonType): Any =
        if (kind == 5) app.dialogs.ButtonData(button, request.payload) else request.copy(button = button)

    companion object {
        const val TAG = "DesktopHandler"
        const val KEEP_ACTIVE_TAG = "KeepActiveDialog"
    }
}
