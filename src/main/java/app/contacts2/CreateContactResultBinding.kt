package app.contacts2

import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * One row of the contact-creation results: the retry button of a failed row, the status text and
 * the phonebook label (its start drawable shows the row's state).
 */
class CreateContactResultBinding(
    private val root: LinearLayout,
    @JvmField val actionButton: ImageButton,
    @JvmField val statusText: TextView,
    @JvmField val phonebookLabel: TextView,
) : ViewBinding {
    /** The view-binding kind the row layout is registered under; only the views matter here. */
    constructor(root: LinearLayout, actionButton: ImageButton, statusText: TextView, phonebookLabel: TextView, kind: Int) :
        this(root, actionButton, statusText, phonebookLabel)

    override fun getRoot(): LinearLayout = root
}
