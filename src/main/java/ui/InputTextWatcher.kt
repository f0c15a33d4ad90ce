package ui

import android.text.Editable
import android.text.TextWatcher
import io.reactivex.rxjava3.core.ObservableEmitter

/** Keeps the input dialog's state in step with its field while the source is live. */
class InputTextWatcher(private val emitter: ObservableEmitter<*>, private val state: InputDialogState) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (!emitter.isDisposed) {
            state.text = s?.toString() ?: ""
        }
    }
}
