// Stand-in for RxBinding 4's AdapterViewSelectionEvent (com.jakewharton.rxbinding4.widget, an Android
// library not served as a jar here): what an AdapterView's selection changed to, an item or nothing.
package com.jakewharton.rxbinding4.widget

import android.view.View
import android.widget.AdapterView

sealed class AdapterViewSelectionEvent {
    abstract val view: AdapterView<*>
}

data class AdapterViewItemSelectionEvent(
    override val view: AdapterView<*>,
    val selectedView: View?,
    val position: Int,
    val id: Long,
) : AdapterViewSelectionEvent()

data class AdapterViewNothingSelectionEvent(
    override val view: AdapterView<*>,
) : AdapterViewSelectionEvent()
