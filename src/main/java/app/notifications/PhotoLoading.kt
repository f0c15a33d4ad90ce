package app.notifications

import android.graphics.Bitmap
import app.bitmap.ProfilePhotoService
import io.reactivex.rxjava3.core.Single
import java.util.Optional

/**
 * The photo of a notification: the profile photo service fetches the picture at [path], waiting
 * at most [timeoutSeconds], scaled to [size], downloading it unless [skipDownload].
 */
internal fun ProfilePhotoService.Companion.loadPhoto(
    service: ProfilePhotoService,
    path: String,
    timeoutSeconds: Int,
    skipDownload: Boolean,
    size: Int
): Single<Optional<Bitmap>> = service.fetchPhoto(path, timeoutSeconds, size, skipDownload)
