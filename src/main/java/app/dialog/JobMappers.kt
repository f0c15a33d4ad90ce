package app.dialog

import io.reactivex.rxjava3.functions.Function

/** The mappers of the work manager's job lists. */
internal object JobMappers {
    /** Each WorkInfo of a list as a DownloadRequest (its key, state and progress). */
    @JvmField
    val JOB_STATES: Function<Any, Any> = AccountStore.ALL_MAPPED
}
