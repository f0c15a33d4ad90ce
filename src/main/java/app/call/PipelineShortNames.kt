package app.call

import app.settings.SharedPrefsStore
import io.reactivex.rxjava3.core.Single

// The setting read that the SIP core's pipeline steps (CallPipelineMapper) call.

/** A boolean setting's current value, once. */
internal fun SharedPrefsStore.get(key: String, default: Boolean): Single<Boolean> =
    observeBoolean(key, default).firstOrError()
