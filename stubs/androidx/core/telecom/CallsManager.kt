// Stand-in for androidx.core.telecom.CallsManager (AndroidX core-telecom, served only from Google's
// repository): the app's way into the platform's telecom stack. Here it only records that the app
// registered with telecom and with which capabilities; no phone account reaches the system.
package androidx.core.telecom

import android.content.Context

class CallsManager(context: Context) {
    private val context: Context = context.applicationContext ?: context

    /** The capabilities given to the last registration, or null before any. */
    var registeredCapabilities: Int? = null
        private set

    fun registerAppWithTelecom(capabilities: Int) {
        registeredCapabilities = capabilities
    }

    companion object {
        const val CAPABILITY_BASELINE = 1
        const val CAPABILITY_SUPPORTS_VIDEO_CALLING = 1 shl 1
        const val CAPABILITY_SUPPORTS_CALL_STREAMING = 1 shl 2
    }
}
