package A6

/** The deferred UI steps (kind 19 hides the soft keyboard from a view) under the name MultiHandler (arm 11) calls them by. */
typealias DeferredAction = app.tasks.DispatchRunnable2
