package app.dispatch4

import android.os.Build

class RemoteSource(
    val brandRetriever: HttpClientFactory,
) {
    /**
     * Validated once at construction and then fixed for the object's lifetime.
     */
    val sdkVersion: Int = Build.VERSION.SDK_INT.also { ApiLevel.validate(it) }
}
