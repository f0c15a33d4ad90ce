package media

import android.graphics.Bitmap
import java.io.Serializable

/** Whoever asked ForwardSaveTask (index 1) for a profile photo; it is handed the photo once fetched. */
fun interface ForwardSaveTaskOwner : Serializable {
    fun onPhotoLoaded(photo: Bitmap)
}
