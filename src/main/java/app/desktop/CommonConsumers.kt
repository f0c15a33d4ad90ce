package app.desktop

import app.call2.CallConnection
import io.reactivex.rxjava3.functions.Consumer
import java.util.Collections
import java.util.WeakHashMap

/** Consumers the screens share, each working on the value it is given alone. */
object CommonConsumers {
    /** The capture device that sends the logo instead of the camera (as the video screen uses while stopped). */
    private const val LOGO_DEVICE = "Logo"

    /** The camera each call sent before the camera button switched it to the logo. */
    private val lastCamera: MutableMap<CallConnection, String?> =
        Collections.synchronizedMap(WeakHashMap<CallConnection, String?>())

    /**
     * The video screen's camera button, with the call it was clicked on: sends the logo instead of
     * the camera, or the camera last chosen (front or back) again instead of the logo.
     */
    @JvmField
    val clickHandler = Consumer<Any> { call ->
        val connection = call as CallConnection
        if (connection.videoConfig == LOGO_DEVICE) {
            connection.selectCaptureDevice(lastCamera[connection] ?: connection.frontCameraLabel)
        } else {
            lastCamera[connection] = connection.videoConfig
            connection.selectCaptureDevice(LOGO_DEVICE)
        }
    }
}
