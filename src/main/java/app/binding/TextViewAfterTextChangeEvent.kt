/*
 * Value object pairing a UserInput with its Editable after a text change. TextViewTextWatcher
 * emits it, and TextChangeFlow's getValue builds one from the current editable text. Equality
 * covers both fields, and a null editable hashes as 0.
 */
package app.binding

import android.text.Editable
import com.telvafen.widget.UserInput

class TextViewAfterTextChangeEvent(
    val view: UserInput,
    val editable: Editable?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextViewAfterTextChangeEvent) return false

        if (view != other.view) return false
        if (editable != other.editable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + (editable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextViewAfterTextChangeEvent(view=$view, editable=$editable)"
    }

}
