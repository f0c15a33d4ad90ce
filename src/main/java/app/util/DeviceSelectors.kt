package app.util

import app.dispatch4.DeviceBrand
import features.DeviceSelector

/**
 * A selector for the given models of [brand]. Each model becomes a pattern that the feature
 * registry matches against the whole of Build.MODEL, case ignored: with [preferShortModel] a
 * model is a prefix (e.g. "SM-A510" also takes "SM-A510F"), otherwise it must match exactly.
 */
fun deviceSelectorOf(brand: DeviceBrand, vararg models: String, preferShortModel: Boolean): DeviceSelector =
    DeviceSelector(
        brand.name,
        models.map { model -> if (preferShortModel) Regex.escape(model) + ".*" else Regex.escape(model) }
    )

/** One selector per brand, each taking every model of that brand. */
fun deviceSelectorsOf(vararg brands: DeviceBrand): List<DeviceSelector> =
    brands.map { brand -> DeviceSelector(brand.name) }
