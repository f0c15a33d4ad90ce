// Stand-in for RxBinding 4's TextViewAfterTextChangeEvent (com.jakewharton.rxbinding4.widget, an
// Android library not served as a jar here): a text view's text after a change.
package com.jakewharton.rxbinding4.widget

import android.text.Editable
import android.widget.TextView

data class TextViewAfterTextChangeEvent(
    val view: TextView,
    val editable: Editable?,
)
