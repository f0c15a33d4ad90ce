package util

import android.content.Context
import android.util.TypedValue

/** This many density-independent pixels in screen pixels, for the context's display. */
fun Float.dpToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)
