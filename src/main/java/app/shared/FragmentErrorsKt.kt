@file:JvmName("FragmentErrorsKt")

package app.shared

import androidx.fragment.app.Fragment
import app.dispatch4.ErrorDialogs

/** Logs the failure under the fragment's name and shows its message in the error dialog. */
@JvmName("handleErrorOf")
fun Fragment.handleError(error: Throwable) = ErrorDialogs.showError(this, error, false)

fun handleError(fragment: Fragment, error: Throwable) = ErrorDialogs.showError(fragment, error, false)
