package app.call

import app.settings.SharedPrefsStore
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

// Short names the SIP core's pipeline steps (CallPipelineMapper) call.

/** A boolean setting's current value, once. */
internal fun SharedPrefsStore.get(key: String, default: Boolean): Single<Boolean> =
    observeBoolean(key, default).firstOrError()

/** Single.flatMapCompletable. */
internal fun <T : Any> Single<T>.f(mapper: Function<in T, out CompletableSource>): Completable =
    flatMapCompletable(mapper)
