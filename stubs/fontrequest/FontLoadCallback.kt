// Stand-in for androidx.core's FontsContractCompat.FontRequestCallback (AndroidX, not served
// here): told the loaded typeface or the failure code.
package fontrequest

import android.graphics.Typeface

interface FontLoadCallback {
    fun onTypefaceRetrieved(typeface: Typeface?)

    fun onTypefaceRequestFailed(reason: Int)
}
