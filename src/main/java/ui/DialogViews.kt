package ui

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner

/** The views of the html body dialog: its root [layout], the params mode [spinner] and the body [edit] field. */
class DialogViews(
    @JvmField val layout: LinearLayout,
    @JvmField val spinner: Spinner,
    @JvmField val edit: EditText,
    @JvmField val kind: Int,
)
