/*
 * Holds one full URL as an image preview source; equality compares that URL.
 */
package app.chat2

import app.util.ImagePreviewSource

data class PreviewDrawable(
    val fullUrl: String
) : ImagePreviewSource()
