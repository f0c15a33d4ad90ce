package app.dialog

import android.text.InputType

/** What an input dialog edits, which picks the keyboard its field opens with. */
enum class DialogContentType(val inputType: Int) {
    Text(InputType.TYPE_CLASS_TEXT),
}
