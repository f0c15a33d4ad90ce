package app.dispatch3

/** The scheduler a notification attachment fetch runs its blocking steps on (I/O). */
internal val app.notifications.NotificationDataProviderImpl.scheduler: io.reactivex.rxjava3.core.Scheduler
    get() = schedulers.io()

/** The scheduler the profile's storage sizes are read on (I/O). */
internal val storage.ui.StorageRepository.scheduler: io.reactivex.rxjava3.core.Scheduler
    get() = schedulers.io()
