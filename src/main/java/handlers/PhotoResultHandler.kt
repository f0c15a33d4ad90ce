package handlers

import android.graphics.Bitmap
import app.bitmap.ProfilePhotoService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import media.ForwardSaveTaskOwner
import java.util.Optional

/**
 * The step after a profile photo fetch (kind 1): a fetched photo is handed to the owner that asked
 * for it; the Optional is passed on either way.
 */
class PhotoResultHandler(
    val photoService: ProfilePhotoService,
    val kind: Int,
    val callback: ForwardSaveTaskOwner
) : Function<Any, SingleSource<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any> {
        val photo = value as Optional<Bitmap>
        photo.ifPresent { callback.onPhotoLoaded(it) }
        return Single.just(photo)
    }
}
