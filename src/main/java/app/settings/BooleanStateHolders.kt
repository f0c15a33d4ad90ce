package app.settings

import io.reactivex.rxjava3.core.SingleEmitter

/** Hands [value] to the Single waiting for it; its one and only value. */
internal fun SingleEmitter<Any>.onNext(value: Boolean) = onSuccess(value)
