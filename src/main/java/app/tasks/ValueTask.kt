package app.tasks

import io.reactivex.rxjava3.core.Single

/** A Single of one untyped value, as the ringtone service hands out its saved ringtone. */
typealias ValueTask = Single<Any>
