package app.consumers

import app.audio.ExoCacheProvider
import app.desktop.Profile
import app.tasks.CallbackDispatcher
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Steps the media cache (ExoCacheProvider) builds, picked by kind. 27: for one profile's updates
 * (a group keyed by the profile key, each a Pair of the profile and its extension guid), the
 * cache kept under the guid the profile had before is cleared whenever the guid changes; a
 * failure is logged and does not end the group.
 */
class ObservableWrapper(private val kind: Int, private val owner: Any) : Function<Any, Any> {

    override fun apply(t: Any): Any = when (kind) {
        27 -> {
            val provider = owner as ExoCacheProvider
            @Suppress("UNCHECKED_CAST")
            val updates = t as Observable<Pair<Profile, String>>
            updates.distinctUntilChanged { a, b -> a.second == b.second }
                .buffer(2, 1)
                .filter { it.size == 2 }
                .concatMapCompletable { (previous, current) ->
                    provider.getFilesForProfile(previous.second)
                        .doOnError(CallbackDispatcher(provider, 3, current.first))
                        .onErrorComplete()
                }
        }
        else -> throw IllegalStateException("Unknown observable wrapper kind $kind")
    }
}
