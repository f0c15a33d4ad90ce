@file:JvmName("UiMessagesKt")

package app.ui

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dispatch4.ErrorDialogs

// The screens' message and error dialogs (ErrorDialogs) in the forms screens call them.

/** Logs the error and shows its message in a dialog over the activity. */
fun FragmentActivity.showError(error: Throwable) = ErrorDialogs.showError(this, error)

/** Shows the string [messageResId] in a message dialog over the activity. */
fun FragmentActivity.showMessage(messageResId: Int) = ErrorDialogs.showMessage(this, messageResId)

/** Shows the string [messageResId] as a short note. */
fun Activity.showInfo(messageResId: Int) = ErrorDialogs.showInfo(this, messageResId)

fun showError(fragment: Fragment, error: Throwable, printStack: Boolean) =
    ErrorDialogs.showError(fragment, error, printStack)

fun showError(fragment: Fragment, error: Throwable) = ErrorDialogs.showError(fragment, error, false)

@JvmName("showErrorOf")
fun Fragment.showError(error: Throwable, printStack: Boolean) = ErrorDialogs.showError(this, error, printStack)

@JvmName("showMessageOf")
fun Fragment.showMessage(messageResId: Int) = ErrorDialogs.showMessage(this, messageResId)

fun showMessage(fragment: Fragment, messageResId: Int) = ErrorDialogs.showMessage(fragment, messageResId)

/** VISIBLE when true, else GONE. */
fun Boolean.visibilityIf(): Int = if (this) View.VISIBLE else View.GONE
