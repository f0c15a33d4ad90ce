package app.bitmap

import app.desktop.ResourceMode

/**
 * How one picture is requested: the themed placeholder and fallback drawables, whether the URL
 * needs the authentication header (and may go without one), circle cropping, the wanted size
 * (-1 for the picture's own) and the timeout in seconds (0 or less keeps the default).
 */
data class ImageRequestOptions(
    val placeholder: ResourceMode = ResourceMode.NoResource,
    val fallback: ResourceMode = placeholder,
    val isProtected: Boolean = true,
    val allowAnonymous: Boolean = false,
    val forceCircularImg: Boolean = false,
    val size: Int = -1,
    val timeoutSeconds: Int = 10,
    val isCircularBitmap: Boolean = false,
) {
    /** A forced circle is applied as a circle-crop transform on the request. */
    val transform: Boolean get() = forceCircularImg
}
