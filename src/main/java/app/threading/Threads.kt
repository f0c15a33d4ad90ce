package app.threading

/** The main-thread check under the name the notification setup calls it by. */
typealias Threads = app.logging.MainThreadCheck
