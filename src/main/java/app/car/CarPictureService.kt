package app.car

import android.content.Context
import androidx.car.app.model.CarIcon
import com.telvafen.syronor.Logger
import app.bitmap.GlidePictureDownloader as PictureDownloaderHolder

/**
 * Pictures of the car lists: contact pictures fetched through the downloader, or a drawn
 * initials picture when a contact has none. Both are kept as car icons until the screen that
 * showed them goes away.
 */
class CarPictureService(
    val context: Context,
    val pictureDownloader: PictureDownloaderHolder,
    val initialsPictureService: InitialsPictureService,
    val log: Logger
) {

    companion object {
        val LOG_TAG = "PhoneApp." + "CarPictureService"
    }

    /**
     * Downloaded pictures, by picture key. LinkedHashMap keeps them in the order they came in.
     */
    val cache = LinkedHashMap<String, CarIcon>()

    /**
     * Drops every kept picture, downloaded and drawn, so a later screen fetches them again.
     */
    fun clearCache() {
        synchronized(cache) {
            cache.clear()
        }
        synchronized(initialsPictureService.cache) {
            initialsPictureService.cache.clear()
        }
    }
}
