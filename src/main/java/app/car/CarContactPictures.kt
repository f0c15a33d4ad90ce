package app.car

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.car.app.model.CarIcon
import androidx.core.graphics.drawable.IconCompat
import app.bitmap.BitmapRequestParams
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Single

/** Seconds a car list waits for one contact picture before it shows the initials instead. */
private const val PICTURE_TIMEOUT_SECONDS = 30

/** Side, in pixels, of a drawn initials picture. */
private const val INITIALS_SIZE = 128

/**
 * The car icon of [contact]: its picture, fetched with [extension] as the auth header and kept
 * under its URL, or its drawn initials when it has no picture or the fetch fails.
 */
internal fun CarPictureService.contactPicture(contact: ImmutableContact, extension: String): Single<CarIcon> =
    contactPicture(contact.pictureUrl, contact.initials, extension)

/**
 * The car icon of a picture [url] (a team member's, say), fetched with [extension] as the auth
 * header and kept under the URL, or the drawn [initials] when there is none or the fetch fails.
 */
internal fun CarPictureService.contactPicture(url: String, initials: String, extension: String): Single<CarIcon> {
    if (url.isEmpty()) {
        return Single.just(initialsPictureService.initialsIcon(initials))
    }
    val kept = synchronized(cache) { cache[url] }
    if (kept != null) {
        return Single.just(kept)
    }
    return pictureDownloader
        .loadBitmap(BitmapRequestParams(PICTURE_TIMEOUT_SECONDS, INITIALS_SIZE, url, extension, true)) {
            CarIcon.Builder(IconCompat.createWithBitmap(it)).build()
        }
        .doOnSuccess { icon -> synchronized(cache) { cache[url] = icon } }
        .onErrorReturn { initialsPictureService.initialsIcon(initials) }
}

/**
 * A round grey picture with [initials] written in white, drawn once per initials and kept.
 */
internal fun InitialsPictureService.initialsIcon(initials: String): CarIcon {
    val key = initials.hashCode()
    synchronized(cache) { cache[key] }?.let { return it }
    val bitmap = Bitmap.createBitmap(INITIALS_SIZE, INITIALS_SIZE, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val half = INITIALS_SIZE / 2f
    val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    canvas.drawCircle(half, half, half, circle)
    val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = INITIALS_SIZE * 0.4f
        textAlign = Paint.Align.CENTER
    }
    // The text is centred on its own height: the baseline sits half the ascent-descent span down.
    canvas.drawText(initials, half, half - (text.descent() + text.ascent()) / 2f, text)
    val icon = CarIcon.Builder(IconCompat.createWithBitmap(bitmap)).build()
    synchronized(cache) { cache[key] = icon }
    return icon
}
