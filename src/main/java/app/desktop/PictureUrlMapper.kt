/*
 * Turns a picture URL string into user image data with an empty second field, for use as an RxJava
 * map function.
 */
package app.desktop

import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.functions.Function

object PictureUrlMapper : Function<String, UserImageData> {
    override fun apply(pictureUrl: String): UserImageData = UserImageData(DrawableEntity.Uri(pictureUrl), "")
}
