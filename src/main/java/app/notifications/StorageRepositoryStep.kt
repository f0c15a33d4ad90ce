package app.notifications

import com.telvafen.syronor.storage.StoredEntity
import storage.StorageType
import storage.ui.StorageRepository
import java.util.concurrent.Callable

/**
 * A blocking read of the profile's stored files, picked by kind: 2 gives the size on disk of each
 * storage type (voicemail, recordings, downloads, all) of the profile named [profile].
 */
class StorageRepositoryStep(val repository: StorageRepository, val kind: Int, val profile: Any?) : Callable<Any> {

    override fun call(): Any = when (kind) {
        2 -> {
            val name = profile.toString()
            StorageType.values().map { type -> StoredEntity(type, name, repository.sizeOf(type, name)) }
        }
        else -> throw IllegalArgumentException("unknown storage step kind $kind")
    }
}
