package compat

import android.content.Context

/**
 * A system service by its class, or null when the device does not offer it.
 */
object SystemServices {

    @JvmStatic
    fun <T> getService(context: Context, serviceClass: Class<T>): T? = context.getSystemService(serviceClass)
}
