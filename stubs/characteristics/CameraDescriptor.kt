package characteristics

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Size

/**
 * Stand-in for CameraX's camera characteristics wrapper
 * (androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat, not served here): the
 * camera's stream configurations.
 */
class CameraDescriptor(private val characteristics: CameraCharacteristics) {
    /** The camera's value for [key], or null when it reports none. */
    fun <T> get(key: CameraCharacteristics.Key<T>): T? = characteristics.get(key)

    fun streamConfigurations(): StreamConfigurations =
        StreamConfigurations(characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP))

    /** The output sizes the camera offers per image format (StreamConfigurationMapCompat). */
    class StreamConfigurations(private val map: StreamConfigurationMap?) {
        /** The sizes for image [format], or null when the camera reports none. */
        fun outputSizes(format: Int): Array<Size>? = map?.getOutputSizes(format)
    }
}
