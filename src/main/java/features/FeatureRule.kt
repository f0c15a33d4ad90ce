/*
 * Describes one rule: an enabled flag plus the Android version range and device selectors it
 * targets, each defaulting to DefaultValues.
 */
package features

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

data class FeatureRule(
  val enabled: Boolean,
  val versionSelector: VersionSelector = DefaultValues.defaultVersionSelector,
  val deviceSelectors: List<DeviceSelector> = DefaultValues.defaultDeviceSelectors
)
{
    companion object
    {
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, null, ListSerializer(DeviceSelectorSerializer))
    }
}
