/*
 * Supplies data for notifications. It loads chat sender and caller photos through the photo
 * service, and holds the schedulers and profile registry that the chat pipeline reads.
 */
package app.notifications

import android.content.Context
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import app.session.DownloadClient
import app.bitmap.ProfilePhotoService as ProPhotoService
import io.reactivex.rxjava3.core.Single
import app.dispatch4.SessionProvider
import java.util.Optional

class NotificationDataProviderImpl(
    val context: Context,
    val proPhotoService: ProPhotoService,
    val okHttpClient: DownloadClient,
    val profileRegistry: ProfileRegistry,
    val fileUtils: SessionProvider,
    val schedulers: SchedulerProvider,
    val log: Logger
) : NotificationDataProvider {

    fun fetchPhoto(localPath: String) =
        if (localPath.length == 0) {
            Single.just(Optional.empty<Any>())
        } else {
            // Any non-empty path goes to the photo service, and its result feeds the notification
            // zip.
            ProPhotoService.loadPhoto(proPhotoService, localPath, 5, false, 24)
        }

    /** The active profile when the current chat group was started; set by [ProviderMapper]. */
    @Volatile
    var notifiedProfile: app.desktop.Profile? = null

    companion object {
        val TAG = "Callbox." + "NotificationDataProviderImpl"
    }
}
