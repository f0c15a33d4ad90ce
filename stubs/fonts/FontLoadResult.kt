// Stand-in for androidx.core's font request result (AndroidX, not served here): the typeface
// and a result code, 0 meaning success.
package fonts

import android.graphics.Typeface

class FontLoadResult(@JvmField val typeface: Typeface?, @JvmField val result: Int)
