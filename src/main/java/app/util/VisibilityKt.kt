package app.util

import app.dispatch4.ErrorDialogs

/** VISIBLE when [visible], else GONE (ErrorDialogs.visibleIf under the name the views call). */
fun visibleOrGone(visible: Boolean): Int = ErrorDialogs.visibleIf(visible)
