package app.shared

import androidx.annotation.ColorRes
import com.telvafen.syronor.R
import com.telvafen.syronor.storage.StoredEntity
import storage.StorageType

/**
 * The colour of a stored entity's icon and usage-bar segment on the storage screen, one per
 * [StorageType].
 */
object EntityColor {
    @JvmStatic
    @ColorRes
    fun colorRes(entity: StoredEntity): Int = when (entity.type) {
        StorageType.Voicemail -> R.color.presence_available
        StorageType.Recordings -> R.color.presence_away
        StorageType.Downloads -> R.color.blue3cx
        StorageType.Total -> R.color.dark_grey
    }
}
