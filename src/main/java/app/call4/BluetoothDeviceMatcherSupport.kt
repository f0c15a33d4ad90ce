package app.call4

import app.desktop.Profile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** The id a call is placed under: the profile's key (as CallData's profileGuid takes it). */
internal fun Profile.profileId(): String = key

/** The Single's value as a one-item Observable. */
internal fun <T : Any> Single<T>.asObservable(): Observable<T> = toObservable()

/** A builder that starts with these headers (kind 2's copy into a request draft). */
internal fun okhttp3.Headers.toBuilder(): okhttp3.Headers.Builder = newBuilder()
