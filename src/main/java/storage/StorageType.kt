package storage

import androidx.annotation.StringRes
import com.telvafen.syronor.R

/**
 * The kinds of files the storage screen sizes per profile, with the label the list shows for each.
 * StorageRepository.directoriesFor picks the directories by this declaration order, and Total
 * covers the three others.
 */
enum class StorageType(@StringRes val labelRes: Int) {
    Voicemail(R.string.storage_type_voicemail),
    Recordings(R.string.storage_type_recordings),
    Downloads(R.string.storage_type_downloads),
    Total(R.string.storage_type_total),
}
