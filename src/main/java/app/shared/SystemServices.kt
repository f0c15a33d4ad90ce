package app.shared

import android.content.Context

/** The platform service of type [T], or null when the device has none. */
inline fun <reified T : Any> Context.systemService(): T? = getSystemService(T::class.java)
