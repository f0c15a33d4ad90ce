package app.shared

import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.telvafen.syronor.util.DownloadableItemType

/**
 * The audio player dialog of a downloadable item ([show] of DownloadDialogs.kt), for callers that
 * name the class.
 */
object DownloadDialogs {
    @JvmStatic
    fun show(
        fragmentManager: FragmentManager,
        caption: String,
        startTimeDuration: String,
        fileUri: Uri?,
        iconRes: Int,
        itemType: DownloadableItemType,
        recordDuration: Int
    ) = app.shared.show(fragmentManager, caption, startTimeDuration, fileUri, iconRes, itemType, recordDuration)
}
