package app.dialog

import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.storage.StorageManager
import androidx.core.content.ContextCompat
import com.telvafen.syronor.Logger
import com.telvafen.util.asserts.Asserts

/**
 * Both storage services are looked up once, when the object is built.
 */
class StorageStatService(
    val context: Context,
    val log: Logger,
    val asserts: Asserts
) {
    /**
     * Either manager is null if getSystemService finds no such service, so callers must check.
     */
    val storageManager = ContextCompat.getSystemService(context, StorageManager::class.java)

    val storageStatsManager =
        ContextCompat.getSystemService(context, StorageStatsManager::class.java)

    companion object {
        /** The log tag of the disk statistics (the log report's storage step writes under it). */
        @JvmField
        val TAG = LOG_TAG
    }
}
private val LOG_TAG = "SoftPhone." + "DiskStatService"
