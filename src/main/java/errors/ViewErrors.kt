package errors

import android.view.View
import app.dispatch4.ErrorDialogs

/** Shows [reason] to the user from a view (a view has no fragment to hold a dialog). */
fun View.showErrorDialog(reason: Throwable) = ErrorDialogs.show(context, reason)
