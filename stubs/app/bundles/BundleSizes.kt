// Stand-in for androidx.core.os's Bundle size helpers (BundleApi21ImplKt; AndroidX, served only
// from Google's repository) under the name the code gives them. Only the calls the code makes.
package app.bundles

import android.os.Bundle
import android.util.Size
import android.util.SizeF

object BundleSizes {
    /** Stores [value] under [key] in [bundle]. */
    @JvmStatic
    fun putSize(bundle: Bundle, key: String, value: Size?) {
        bundle.putSize(key, value)
    }

    /** Stores [value] under [key] in [bundle]. */
    @JvmStatic
    fun putSizeF(bundle: Bundle, key: String, value: SizeF?) {
        bundle.putSizeF(key, value)
    }
}
