/*
 * Acts as one RxJava function whose branch is picked by kind. Kind 0 turns a list of directories
 * into one merged stream of their observations. Kind 1 turns an optional profile into a stream of
 * per-type size lists. Any other kind turns the optional profile into a display name. The
 * repository supplies the file observation, the size computation, the refresh relay and the
 * context for the fallback string.
 */
package storage.ui

import storage.StorageType
import app.desktop.Profile
import com.telvafen.syronor.R
import com.telvafen.syronor.storage.StoredEntity
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import app.util.mergeAll
import io.reactivex.rxjava3.functions.Function

internal class PresenterMapper(
    val repository: StorageRepository,
    val kind: Int
) : Function<Any, Any> {
    override fun apply(p0: Any): Any {
        val repo = repository

        return when (kind) {
            // Each merged emission goes through ALL_TRUE, which folds a Boolean list with and; an
            // empty list yields true.
            0 -> mergeAll((p0 as List<File>).map { repo.fileUtils.observeDir(it) })
                .map(StorageFunctions.ALL_TRUE)
            1 -> {
                val profile = (p0 as Optional<Profile>).getOrNull()
                if (profile == null)
                    // With no profile, a single empty list is emitted, so the size list is cleared
                    // rather than keeping the previous profile's rows.
                    Observable.just(emptyList<StoredEntity>())
                else
                    // recomputes the sizes on start and on every refresh signal
                    app.reactive.observable.MappedObservable(
                        Observable.concat(Observable.just(Unit), repo.relay),
                        { _: Any? ->
                            StorageType.values().map { type ->
                                StoredEntity(type, profile.profileName, repo.sizeOf(type, profile.profileName))
                            }
                        },
                        3
                    )
            }
            else -> {
                with((p0 as Optional<Profile>).getOrNull()?.profileName) {
                    this ?: repo.context.getString(R.string.storage_profile_unavailable)
                }
            }
        }
    }

}
