package app.shared

import androidx.fragment.app.Fragment
import app.dispatch4.ErrorDialogs

/** The reactive code's short name for showing a failure to the user: [a] shows the error dialog over a screen. */
object o7_2 {
    @JvmStatic
    fun a(fragment: Fragment, error: Throwable) = ErrorDialogs.show(fragment, error)
}
