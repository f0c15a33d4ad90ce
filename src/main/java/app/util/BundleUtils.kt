package app.util

import android.os.Bundle
import androidx.core.os.BundleCompat

/** Reading typed values from a Bundle on every API level (through BundleCompat). */
object BundleUtils {
    /** The Parcelable under [key] if it is a [clazz], else null. */
    @JvmStatic
    fun <T> getParcelable(bundle: Bundle, key: String, clazz: Class<T>): T? =
        BundleCompat.getParcelable(bundle, key, clazz)
}
