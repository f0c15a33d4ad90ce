/*
 * Pairs a brand with its model patterns, falling back to DefaultValues.defaultModels when none are
 * given.
 */
package features

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

data class DeviceSelector(
  val brand: String,
  val models: List<String> = DefaultValues.defaultModels,
)
{
    /** The model patterns, under the name FeatureRegistry reads. */
    val modelSelectors: List<String>
        get() = models

    companion object
    {
        // Slot 0 is null because brand's String serializer is supplied directly; slot 1 serves the
        // models list.
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(String.serializer()))
    }
}
