package dialogs

import androidx.fragment.app.Fragment
import app.dispatch4.ErrorDialogs

/** Shows [error] to the user in an error dialog held by this fragment (see ErrorDialogs). */
fun Fragment.showErrorDialog(error: Throwable, printStack: Boolean) =
    ErrorDialogs.showErrorDialog(this, error, printStack)
