/*
 * Builds a call's picture stream for its CallItem row. It emits the current userPicture first and,
 * for a URI picture, the results of two loadPhoto calls, which concat runs one after the other,
 * dropping empty results and wrapping bitmaps in BitmapHolder.
 */
package calls.ui

import app.call.CallData
import com.telvafen.syronor.util.images.DrawableEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class UserPictureMapper(val viewModel: IncomingCallsViewModel) : Function<Any, Observable<Any>> {

    override fun apply(o: Any): Observable<Any> {
        val imageData = (o as CallData).imageData
        val it = imageData.userPicture
        // A picture that is not a URI yields null here, so the elvis branch emits it once and
        // completes.
        return when (it) {
            is DrawableEntity.Uri -> it.uri
            else -> null
        }
                ?.let { uri ->
                    val service = viewModel.profilePhotoService
                    Observable.concat(
                            service.loadPhoto(uri, 10, true).toObservable(),
                            service.loadPhoto(uri, 10, false).toObservable())
                        .filter(CallItemMapper.PRESENT_BITMAP_FILTER)
                        .map(CallItemMapper.MAP_BITMAP_OPTIONAL)
                        .startWithItem(imageData.userPicture)
                }
                ?: Observable.just<Any>(imageData.userPicture)
    }
}
