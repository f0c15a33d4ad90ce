package app.dispatch4

import app.functional.LazyValue
import app.shared.createUnsafeLazy

import java.util.Locale

class BrandRetriever {

    var cachedBrand: DeviceBrand? = null
    val brand: LazyValue<Any?> = createUnsafeLazy(DispatchFunction(0, this))

    /**
     * A set cachedBrand wins, and the lazy lookup of Build.BRAND runs only while it is null.
     */
    fun resolveBrand(): DeviceBrand? = cachedBrand ?: brand.value as DeviceBrand?

    /** The launcher's name for the brand it sets by hand (null goes back to Build.BRAND). */
    var overriddenBrand: DeviceBrand?
        get() = cachedBrand
        set(value) { cachedBrand = value }

    fun currentBrand(): DeviceBrand? = resolveBrand()

    /** The feature rules' name for the brand: the device's maker when it is a known one. */
    fun manufacturer(): DeviceBrand? = resolveBrand()

    companion object {
        // case-insensitive lookup of a DeviceBrand by name, null when none matches
        fun brandFromName(brandName: String): DeviceBrand? {
            // Locale.ROOT keeps matching independent of the device locale, such as Turkish dotted
            // and dotless i.
            val lower = brandName.lowercase(Locale.ROOT)
            return DeviceBrand.entries.firstOrNull { it.name.lowercase(Locale.ROOT) == lower }
        }

        fun findBrand(brandName: String): DeviceBrand? = brandFromName(brandName)
    }
}
