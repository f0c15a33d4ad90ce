package app.rx2

import app.account.SyncAccountManager
import io.reactivex.rxjava3.core.Single

/**
 * One reading of the contacts sync account: the app's account (an Optional, empty without the
 * contacts permissions or account), looked up on the manager's scheduler.
 */
@Suppress("UNCHECKED_CAST")
internal fun SyncAccountManager.load(): Single<Any> = scheduleTask() as Any as Single<Any>

/** The reading mapped to what the stream emits. */
internal fun <T : Any> Single<T>.mapWith(mapper: (T) -> Any): Single<Any> = map { value -> mapper(value) }
