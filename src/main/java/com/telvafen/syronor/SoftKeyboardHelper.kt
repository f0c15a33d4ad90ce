package com.telvafen.syronor

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

class SoftKeyboardHelper(
    context: Context,
    val schedulerProvider: SchedulerProvider
) {

    private val inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager::class.java)

    fun hideKeyboard(v: View) {
        inputMethodManager?.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /** [hideKeyboard] under the short name the launcher's destination handler calls. */
    fun hide(v: View) = hideKeyboard(v)

    /** [hideKeyboard] under the name the contact list's ContactListUpdater calls (kinds 0 and 1: add contact pressed, list scrolled). */
    fun dismissKeyboard(v: View) = hideKeyboard(v)

    /** Focuses [v] and opens the keyboard on it (the group chat name field). */
    fun showKeyboard(v: View) {
        v.requestFocus()
        inputMethodManager?.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
    }
}
