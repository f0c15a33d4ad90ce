package app.desktop

import app.dispatch4.SessionProvider
import io.reactivex.rxjava3.core.Scheduler

/** The scheduler the file utilities do their file work on (ProfileTask's data clearing): io. */
val SessionProvider.scheduler: Scheduler get() = schedulerProvider.io()
