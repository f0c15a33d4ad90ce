/*
 * Pairs a full image URL with the ImageView showing its preview.
 */
package app.chat2

import android.widget.ImageView

data class DisplayImagePreviewAction(val fullUrl: String, val intoView: ImageView)
