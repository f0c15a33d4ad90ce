package ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import dialogs.InputDialogBinding
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * Once the input dialog shows: the field takes focus with the keyboard up, and the OK button
 * emits the entered text, completes the source and closes the dialog. [presenter] is the dialog
 * presenter that opened it.
 */
class InputDialogShowListener(
    private val emitter: ObservableEmitter<Any>,
    private val state: InputDialogState,
    private val presenter: Any,
    private val binding: InputDialogBinding,
    private val dialog: AlertDialog
) : DialogInterface.OnShowListener {
    override fun onShow(shown: DialogInterface) {
        val input = binding.input
        input.requestFocus()
        input.setSelection(input.text?.length ?: 0)
        val keyboard = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        keyboard?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
            emitter.onNext(state.text)
            emitter.onComplete()
            dialog.dismiss()
        }
    }
}
