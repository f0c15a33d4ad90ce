package app.chat2

import android.util.Size
import app.util.ImagePreviewSource
import java.util.Optional

/**
 * What an image row shows before the photo itself: the photo's size when known (to fit the
 * preview without a relayout) and where its bitmap comes from: the local copy (StorageFile), a
 * server preview (PreviewDrawable) or nothing (ClearImagePreview).
 */
data class ImagePreview(
    val dimensions: Optional<Size>,
    val source: Any,
)

/** No preview to show: the image view is cleared. */
object ClearImagePreview : ImagePreviewSource()
