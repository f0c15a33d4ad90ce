package app.dispatch4

import android.os.Build

class EnvironmentInfoRetriever(
    val brandRetriever: BrandRetriever,
) {
    /**
     * Validated once at construction and then fixed for the object's lifetime.
     */
    val sdkVersion: Int = Build.VERSION.SDK_INT.also { ApiLevel.validate(it) }

    /** The feature rules compare their Android version range with this; it is [sdkVersion]. */
    val versionCode: Int get() = sdkVersion

    /** The feature rules read the device's maker from here; it is [brandRetriever]. */
    val deviceInfo: BrandRetriever get() = brandRetriever
}
