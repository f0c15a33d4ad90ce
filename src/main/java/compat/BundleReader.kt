package compat

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import java.io.Serializable

/** Reads typed values out of a result bundle the same way on every Android version (BundleCompat). */
object BundleReader {
    @JvmStatic
    fun <T : Serializable> readSerializable(bundle: Bundle, key: String, clazz: Class<T>): T? =
        BundleCompat.getSerializable(bundle, key, clazz)

    @JvmStatic
    fun <T : Parcelable> readParcelable(bundle: Bundle, key: String, clazz: Class<T>): T? =
        BundleCompat.getParcelable(bundle, key, clazz)
}
